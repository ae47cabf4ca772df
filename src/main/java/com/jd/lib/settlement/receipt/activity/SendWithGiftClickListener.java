/*
 * Clears the separate-send flag, checks the with-gift button and unchecks the other explicitly so
 * exactly one stays checked, and hides the separate address fields at once.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * A gift order's invoice goes with the gift.
 */
final class SendWithGiftClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SendWithGiftClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendSeparate = false;
        activity.radioSendWithGift.setChecked(true);
        activity.radioSendSeparate.setChecked(false);
        activity.separateAddressInfo.setVisibility(View.GONE);
    }
}
