/*
 * Hides the soft keyboard when a touch starts on the view it watches.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch beside the fields of the form closes the keyboard.
 */
final class ElectroDialogTouchListener implements View.OnTouchListener {
    final ElectroInvoiceDialogFragment fragment;

    ElectroDialogTouchListener(ElectroInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.editTextHideSoftInput(v);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its clicks and
        // scrolls.
        return false;
    }
}
