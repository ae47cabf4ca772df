package com.jd.lib.settlement.payship.activity;

import android.view.View;
import android.widget.ScrollView;

import com.jd.lib.settlement.R;

/**
 * A tap on the status strip takes the payment and delivery choices back to their top.
 */
final class StatusBarListener implements View.OnClickListener {

    final SelectPaymentAndDeliveryActivity activity;

    StatusBarListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((ScrollView) activity.findViewById(R.id.select_payment_and_delivery_scroll)).smoothScrollTo(0, 0);
    }
}
