/*
 * Wraps SelectPayView for the payment section and adds an optional footer text. getPaymentId reads
 * the selected id from SelectPayView and falls back to the order's paymentTypeId when that gives
 * -1. setPayments rebinds the list with the previous id as the preselection and tells the listener
 * only if the resulting id has changed. initView must run before setPayments, because the footer
 * is added to the stored layout.
 */
package com.jd.lib.settlement.payship.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.pay.helper.PaymentHelper;
import com.jd.lib.settlement.pay.view.SelectPayView;
import com.jd.lib.settlement.payship.activity.SelectPaymentAndDeliveryActivity;
import com.jd.lib.settlement.payship.tracker.ShipmentTracker;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 支付与配送页的支付方式部分：按组单选（由SelectPayView完成），其下为底部提示
 */
public class PaymentChoiceView {

    private final BaseActivity activity;
    private final ShipmentTracker tracker;
    private final SelectPayView selectPayView;
    private ViewGroup layout;
    private PaymentAndDelivery paymentAndDelivery;
    private SelectPaymentAndDeliveryActivity.ShipmentSelectListener selectListener;

    public PaymentChoiceView(BaseActivity activity, ShipmentTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
        this.selectPayView = new SelectPayView(activity, new PaymentHelper(activity, SelectPaymentAndDeliveryActivity.TAG));
    }

    public void initView(View layout) {
        this.layout = (ViewGroup) layout;
        selectPayView.initView(layout);
    }

    public void setPaymentAndDelivery(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
        selectPayView.setPaymentAndDelivery(paymentAndDelivery);
    }

    public void setPaymentSelectListener(SelectPaymentAndDeliveryActivity.ShipmentSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 主支付方式的id；支付方式还未加载时为订单当前的支付方式
     */
    public int getPaymentId() {
        int paymentId = selectPayView.getPaymentId(0);
        // Example: if SelectPayView gives -1 and paymentTypeId is 4, this returns 4; with no
        // PaymentAndDelivery bound it stays -1.
        if (paymentId == -1 && paymentAndDelivery != null) {
            paymentId = paymentAndDelivery.paymentTypeId;
        }
        return paymentId;
    }

    public void setPayments(ArrayList<PaymentInfoAll> payments, String bottomText) {
        // The previous id is taken before rebinding, so it can serve as the preselection and then
        // be compared with the new id.
        int previous = getPaymentId();
        selectPayView.bindPaymentList(payments, String.valueOf(previous));
        if (!TextUtils.isEmpty(bottomText)) {
            TextView bottomView = new TextView(activity);
            bottomView.setText(bottomText);
            layout.addView(bottomView);
        }
        // Example: if the previous id was 4 and the rebound list selects 1, the listener gets
        // onTypeSelected(1); if the id stays 4, nothing is reported.
        if (selectListener != null && getPaymentId() != previous) {
            selectListener.onTypeSelected(getPaymentId());
        }
    }

    public void putPaymentResult(Intent result) {
        int paymentId = getPaymentId();
        // An id of -1 is left out of the result, while the name is always written and tracked.
        if (paymentId != -1) {
            result.putExtra("paymentId", paymentId);
        }
        result.putExtra("paymentName", selectPayView.getSelectedPaymentName());
        tracker.trackClick("ShipPaytype_PayType", selectPayView.getSelectedPaymentName());
    }
}
