/*
 * Hides the keyboard on each move event of a touch on either invoice editor; both constructors
 * store the activity as its common base type.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.BaseActivity;

/**
 * Scrolling an invoice editor closes the keyboard; the scroll itself goes on.
 */
final class ScrollTouchListener implements View.OnTouchListener {
    final BaseActivity activity;

    ScrollTouchListener(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    ScrollTouchListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.hideSoftInput();
        }
        // Returning false leaves the event unconsumed, so the view still scrolls.
        return false;
    }
}
