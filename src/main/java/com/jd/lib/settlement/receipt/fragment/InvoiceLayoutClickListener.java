package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * A tap beside the fields of the invoice dialog closes the keyboard.
 */
final class InvoiceLayoutClickListener implements View.OnClickListener {
    final InvoiceInfoEditFragment fragment;

    InvoiceLayoutClickListener(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
    }
}
