/*
 * Acts on a payment outcome: success calls onJdPaySuccess, a WeChat or QQ failure opens the order
 * list, and any other failed type reruns the pay-button check.
 */
package com.jd.lib.settlement.completeorder.activity;

import com.jd.lib.settlement.core.util.OrderJumpHelper;

/**
 * 支付结果：成功时转到支付完成页；收银台失败时留在本页可再次支付，
 * 微信、QQ钱包失败时打开订单列表
 */
final class PayStatusRunnable implements Runnable {

    final CompleteOrderActivity activity;
    final boolean success;
    final int type;

    PayStatusRunnable(CompleteOrderActivity activity, boolean success, int type) {
        this.activity = activity;
        this.success = success;
        this.type = type;
    }

    @Override
    public void run() {
        if (success) {
            activity.onJdPaySuccess();
        } else if (type == CompletePayResultReceiver.PAY_TYPE_WEIXIN || type == CompletePayResultReceiver.PAY_TYPE_QQ) {
            OrderJumpHelper.openOrderList(activity);
        } else {
            // Runs synchronously on the current thread rather than being posted.
            new ShowPayButtonRunnable(activity).run();
        }
    }
}
