/*
 * Builds a one-second horizontal slide of the target along translationX from startX to endX, eased
 * by a DecelerateInterpolator.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class TranslateAnimatorSet extends AnimatorBuilder {

	private int endX;
	private int startX;

	/**
	 * Arguments come end first, then start; for example, (view, 0, 200) slides from 200 back to 0.
	 */
	public TranslateAnimatorSet(Object target, int endX, int startX) {
		super(target);
		this.endX = endX;
		this.startX = startX;
	}

	@Override
	public final AnimatorSet buildAnimator() {
		ObjectAnimator animator = new ObjectAnimator();
		animator.setPropertyName("translationX");
		animator.setFloatValues((float) startX, (float) endX);
		animator.setDuration(1000L);
		animatorSet.play(animator);
		animatorSet.setInterpolator(new DecelerateInterpolator());// 开始变化快，快结束时变化慢
		return super.buildAnimator();
	}

}
