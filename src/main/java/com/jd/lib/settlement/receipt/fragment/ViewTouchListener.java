/*
 * Hides the soft keyboard through the normal invoice dialog each time a press begins on the
 * touched view, leaving the event unconsumed.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch beside the fields of the form closes the keyboard.
 */
final class ViewTouchListener implements View.OnTouchListener {
    final NormalInvoiceDialogFragment fragment;

    ViewTouchListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.editTextHideSoftInput(v);
        }
        // False lets the view and its own handling still receive the touch.
        return false;
    }
}
