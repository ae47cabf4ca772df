package com.jd.lib.settlement.payship.activity;

import android.view.View;

/**
 * A tap on the status strip takes the payment list back to its top.
 */
final class PaymentStatusListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentStatusListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.paymentTypeList.scrollToPosition(0);
    }
}
