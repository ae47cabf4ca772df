package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * A tap beside the fields of the invoice editor closes the keyboard.
 */
final class InfoLayoutClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    InfoLayoutClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
    }
}
