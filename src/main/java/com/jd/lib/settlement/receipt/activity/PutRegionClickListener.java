package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * The region of the invoice recipient of a normal invoice: opens the region picker.
 */
final class PutRegionClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    PutRegionClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        ReceiptInfoEditNewActivity.openNormalRegionPicker(activity, activity.normalAddress);
    }
}
