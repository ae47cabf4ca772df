package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * A gift order's invoice is sent separately, to the address filled in below.
 */
final class SendSeparateClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SendSeparateClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendSeparate = true;
        activity.radioSendWithGift.setChecked(false);
        activity.radioSendSeparate.setChecked(true);
        ReceiptInfoEditNewActivity.postShowView(activity, activity.separateAddressInfo);
    }
}
