/*
 * Handles the adapter's callback when the user picks a payment row. It copies that payment's tip
 * into the activity's bottom info text and logs a click event for the payment-type page.
 */
package com.jd.lib.settlement.payship.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.entity.payment.PaymentType;
import com.jd.lib.settlement.payship.adapter.PaymentTypeAdapter;

/**
 * 选中一种支付方式：底部显示它的提示，并记录点击
 */
final class PaymentTypeSelectListener implements PaymentTypeAdapter.OnPaymentSelectListener {

    final PaymentActivity activity;
    final boolean supportMultiPseudoPayments;

    PaymentTypeSelectListener(PaymentActivity activity, boolean supportMultiPseudoPayments) {
        this.activity = activity;
        this.supportMultiPseudoPayments = supportMultiPseudoPayments;
    }

    @Override
    public final void onPaymentSelected(PaymentType payment) {
        activity.infoText.setText(payment.tip);
        // TextUtils.isEmpty treats null and "" the same, so a payment with no tip hides the info
        // text instead of leaving an empty gap.
        activity.infoText.setVisibility(TextUtils.isEmpty(payment.tip) ? View.GONE : View.VISIBLE);
        // The event value is the multi-pseudo flag as 0 or 1, an underscore, and the payment name.
        // For example, supportMultiPseudoPayments true with paymentName "X" gives "1_X".
        activity.onClickEventWithPageId("Neworder_PayType_Select", (supportMultiPseudoPayments ? 1 : 0) + "_" + payment.paymentName, "", "Neworder_PayType");
    }
}
