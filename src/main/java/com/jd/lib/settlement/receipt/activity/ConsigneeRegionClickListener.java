package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * The region of the VAT invoice recipient: opens the region picker.
 */
final class ConsigneeRegionClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ConsigneeRegionClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        ReceiptInfoEditNewActivity.openVatRegionPicker(activity);
    }
}
