/*
 * Empties the normal invoice's company name field when clicked; setting "" notifies the field's
 * text watchers like any other edit.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Clears the company name of the normal invoice.
 */
final class ClearCompanyNameClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ClearCompanyNameClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.companyNameEdit.setText("");
    }
}
