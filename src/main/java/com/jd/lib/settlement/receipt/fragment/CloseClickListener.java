/*
 * Closes the invoice dialog on tap. The keyboard is hidden first, then the parent fragment that
 * hosts this edit fragment is dismissed.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * The close button of the invoice dialog.
 */
final class CloseClickListener implements View.OnClickListener {
    final InvoiceInfoEditFragment fragment;

    CloseClickListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
        // Only a DialogFragment parent is dismissed; with any other host the tap just hides the
        // keyboard.
        if (fragment.getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) fragment.getParentFragment()).dismiss();
        }
    }
}
