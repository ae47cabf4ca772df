package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * The region a gift order's invoice is sent to separately: opens the region picker at the one
 * picked last, else at the invoice's consignee.
 */
final class SendRegionClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SendRegionClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        ReceiptInfoEditNewActivity.openRegionPicker(activity,
                ReceiptInfoEditNewActivity.resolveConsigneeAddress(activity.electroAddress, activity.normalInvoice));
    }
}
