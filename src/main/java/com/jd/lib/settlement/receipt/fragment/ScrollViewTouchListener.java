package com.jd.lib.settlement.receipt.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scrolling the invoice dialog closes the keyboard; the scroll itself goes on.
 */
final class ScrollViewTouchListener implements View.OnTouchListener {
    final InvoiceInfoEditFragment fragment;

    ScrollViewTouchListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            fragment.hideSoftInput();
        }
        return false;
    }
}
