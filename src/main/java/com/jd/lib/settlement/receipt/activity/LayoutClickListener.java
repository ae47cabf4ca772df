package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * A tap beside the fields of the invoice edit screen closes the keyboard.
 */
final class LayoutClickListener implements View.OnClickListener {
    final InvoiceInfoEditActivity activity;

    LayoutClickListener(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
    }
}
