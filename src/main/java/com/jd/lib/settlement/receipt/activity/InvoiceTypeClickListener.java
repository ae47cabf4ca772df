package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.weltetia.common.BaseActivity;

/**
 * A tap on an invoice type button of an invoice editor closes the keyboard; the check itself goes
 * through the type listener.
 */
final class InvoiceTypeClickListener implements View.OnClickListener {
    final BaseActivity activity;

    InvoiceTypeClickListener(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    InvoiceTypeClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
    }
}
