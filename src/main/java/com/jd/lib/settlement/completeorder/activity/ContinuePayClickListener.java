/*
 * Left button of the payment-failure dialog: retries payment through PayFailedDialogTask's
 * activity. It builds the same request as PayClickListener and gives PayUtils.doPay a new
 * PayCallbackListener, so another failure shows a new dialog. The dialog is dismissed whether or
 * not the retry was sent.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;
import android.content.IntentFilter;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayUtils;

final class ContinuePayClickListener implements View.OnClickListener {

    final JDDialog dialog;
    final PayFailedDialogTask task;

    ContinuePayClickListener(final PayFailedDialogTask task, final JDDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        /* orderId 和应付金额不能为空 */
        boolean isNotNull = !TextUtils.isEmpty(task.activity.orderId) && !TextUtils.isEmpty(task.activity.payablePrice);
        // onCreate sets orderId only while currentOrder is non-null, so passing this check means
        // currentOrder below is set.
        if (isNotNull) {
            JDJSONObject jsonObject = new JDJSONObject();

            SubmitOrderInfo submitOrderInfo = task.activity.currentOrder.getSubmitOrderInfo();
            // Missing submit info or an empty order type falls back to "0".
            String orderType = submitOrderInfo != null && !TextUtils.isEmpty(submitOrderInfo.getOrderType()) ?
                    submitOrderInfo.getOrderType() : "0";

            try {
                jsonObject.put("orderId", task.activity.orderId);
                jsonObject.put("orderType", orderType);
                jsonObject.put("orderTypeCode", task.activity.orderTypeCode);
                jsonObject.put("payablePrice", task.activity.payablePrice);
                jsonObject.put("fromActivity", "1");
                jsonObject.put("paySourceId", "0");


                if(!TextUtils.isEmpty(task.activity.paymentCode)) {
                    // Recomputed on each retry: paymentCode "talrinor" with isBindBankCard false
                    // gives false, any other non-empty code gives true, and an empty code keeps
                    // the earlier value.
                    task.activity.payTypeSelectable = true;
                    if ("talrinor".equals(task.activity.paymentCode) && !task.activity.isBindBankCard) {
                        task.activity.payTypeSelectable = false;
                    }
                    jsonObject.put("payTypeCode", task.activity.paymentCode);

                    if (("weixin".equals(task.activity.paymentCode) || "qqWalletPay".equals(task.activity.paymentCode))&& !task.activity.receiverRegistered) {
                        // The flag is shared with PayClickListener, so whichever registers first
                        // stops a second registration of the same receiver.
                        task.activity.receiverRegistered = true;
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.jd.wxPayResult");
                        intentFilter.addAction("com.jd.QQPayResult");
                        task.activity.localBroadcastManager.registerReceiver(task.activity.payResultReceiver, intentFilter);
                    }
                }
                // Selectable payments log only the event id; otherwise payTypeSummary goes along
                // as a parameter.
                if(task.activity.payTypeSelectable) {
                    task.activity.onClickEventWithPageId("Neworder_Mixpay_Paytype", "Neworder_Mixpay");
                }else{
                    task.activity.onClickEventWithPageId("Neworder_Mixpay_GotoPay", task.activity.payTypeSummary, "","Neworder_Mixpay");
                }
                PayUtils.doPay(task.activity, jsonObject, task.activity.payTypeSelectable, new PayCallbackListener(task.activity));
            } catch (Exception e) {
                // A failure here is only printed; the dialog still closes below.
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}
