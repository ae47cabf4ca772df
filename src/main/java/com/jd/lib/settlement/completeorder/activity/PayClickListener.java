/*
 * Handles the pay button on MixPayMentActivity: it builds the JSON pay request from the activity's
 * order fields and hands it to PayUtils.doPay with a new PayCallbackListener. On the way it sets
 * payTypeSelectable. For the "weixin" and "qqWalletPay" codes it registers payResultReceiver once,
 * so their results come back as broadcasts. Nothing happens when orderId or payablePrice is empty.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;
import android.content.IntentFilter;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.weltetia.common.utils.pay.PayUtils;

final class PayClickListener implements View.OnClickListener {

    final MixPayMentActivity activity;

    PayClickListener(final MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        /* orderId 和应付金额不能为空 */
        boolean isNotNull = !TextUtils.isEmpty(activity.orderId) && !TextUtils.isEmpty(activity.payablePrice);
        if (isNotNull) {
            JDJSONObject jsonObject = new JDJSONObject();

            // currentOrder is non-null here because onCreate sets orderId only inside its
            // currentOrder check.
            SubmitOrderInfo submitOrderInfo = activity.currentOrder.getSubmitOrderInfo();
            // Falls back to "0" when there is no submit info or its order type is empty.
            String orderType = submitOrderInfo != null && !TextUtils.isEmpty(submitOrderInfo.getOrderType()) ?
                    submitOrderInfo.getOrderType() : "0";
            try {
                jsonObject.put("orderId", activity.orderId);
                jsonObject.put("orderType", orderType);
                jsonObject.put("orderTypeCode", activity.orderTypeCode);
                jsonObject.put("payablePrice", activity.payablePrice);
                jsonObject.put("fromActivity", "1");
                jsonObject.put("paySourceId", "0");


                if(!TextUtils.isEmpty(activity.paymentCode)) {
                    // Example: paymentCode "talrinor" with isBindBankCard false gives false, and
                    // any other non-empty code gives true; an empty code keeps the previous value.
                    activity.payTypeSelectable = true;
                    if ("talrinor".equals(activity.paymentCode) && !activity.isBindBankCard) {
                        activity.payTypeSelectable = false;
                    }
                    jsonObject.put("payTypeCode", activity.paymentCode);

                    // receiverRegistered stops a repeated click from registering the receiver
                    // again.
                    if (("weixin".equals(activity.paymentCode) || "qqWalletPay".equals(activity.paymentCode))&& !activity.receiverRegistered) {
                        activity.receiverRegistered = true;
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.jd.wxPayResult");
                        intentFilter.addAction("com.jd.QQPayResult");
                        activity.localBroadcastManager.registerReceiver(activity.payResultReceiver, intentFilter);
                    }
                }

                if(activity.payTypeSelectable) {
                    activity.onClickEventWithPageId("Neworder_Mixpay_Paytype", "Neworder_Mixpay");
                }else{
                    activity.onClickEventWithPageId("Neworder_Mixpay_GotoPay", activity.payTypeSummary,"", "Neworder_Mixpay");
                }
                PayUtils.doPay(activity, jsonObject, activity.payTypeSelectable, new PayCallbackListener(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
