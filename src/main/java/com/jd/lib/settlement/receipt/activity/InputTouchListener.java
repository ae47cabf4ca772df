package com.jd.lib.settlement.receipt.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a field near the bottom of the invoice editor scrolls it up to the field.
 */
final class InputTouchListener implements View.OnTouchListener {
    final ReceiptInfoEditNewActivity activity;

    InputTouchListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ReceiptInfoEditNewActivity.applyInvoiceLimit(activity, v.getTop(), v.getHeight());
        }
        return false;
    }
}
