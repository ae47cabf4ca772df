/*
 * Sets up the go-pay button and handles its tap.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

import com.jd.lib.settlement.R;

/**
 * 可在线支付且金额有效时显示“去支付”；点击时取在线支付子单后发起支付
 */
final class ShowPayButtonRunnable implements Runnable, View.OnClickListener {

    final CompleteOrderActivity activity;

    ShowPayButtonRunnable(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View payButton = activity.findViewById(R.id.go_pay_money);
        // Both checks must pass; otherwise the button is hidden, so a rerun after a failed payment
        // hides a button that no longer qualifies.
        if (activity.isOnlinePay() && activity.isPriceValid()) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setOnClickListener(this);
        } else {
            payButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The child-order pay info is prepared before submitCompletion starts the payment.
        activity.initChildOrderPayInfo();
        activity.submitCompletion();
    }
}
