package com.jd.lib.settlement.virtualpay.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard when the finger moves more than 40 px over the bind page; taps still reach
 * the views.
 */
final class RootLayoutTouchListener implements View.OnTouchListener {

    private static final int MIN_DISTANCE = 40;

    final JDCardBindFragment fragment;

    private float downY;

    RootLayoutTouchListener(JDCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > MIN_DISTANCE) {
            fragment.hideSoftInput();
        }
        return false;
    }
}
