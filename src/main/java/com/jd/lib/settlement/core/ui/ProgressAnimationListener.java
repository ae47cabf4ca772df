/*
 * Animator callback that copies each animated value into the progress bar's progress field and
 * requests a redraw, so the animator must produce Float values.
 */
package com.jd.lib.settlement.core.ui;

import android.animation.ValueAnimator;

final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircleProgressBar bar;

    ProgressAnimationListener(CircleProgressBar progressBar) {
        this.bar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.bar.progress = (Float) animator.getAnimatedValue();
        this.bar.postInvalidate();
    }
}
