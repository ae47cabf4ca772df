package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * A tap on a delivery way of the invoice editor closes the keyboard.
 */
final class PutTypeClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    PutTypeClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
    }
}
