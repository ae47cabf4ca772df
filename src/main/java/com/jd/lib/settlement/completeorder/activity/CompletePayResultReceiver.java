/*
 * Turns WeChat and QQ wallet payment broadcasts into calls to postPayStatus, with 2 or 3 as the
 * pay type that PayStatusRunnable later checks.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 成功页的微信、QQ钱包支付结果：取消时留在本页，其余结果交给postPayStatus
 */
final class CompletePayResultReceiver extends BroadcastReceiver {

    static final int PAY_TYPE_WEIXIN = 2;
    static final int PAY_TYPE_QQ = 3;

    final CompleteOrderActivity activity;

    CompletePayResultReceiver(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.jd.wxPayResult".equals(intent.getAction())) {
            // A missing errCode reads as 10, which is neither -2 nor 0 and so reports a failure;
            // only -2 is ignored.
            int errCode = intent.getIntExtra("errCode", 10);
            if (errCode != -2) {
                activity.postPayStatus(errCode == 0, PAY_TYPE_WEIXIN);
            }
        } else if ("com.jd.QQPayResult".equals(intent.getAction())) {
            // QQ works the same way, with -1 ignored and a missing code also counted as a failure.
            int retCode = intent.getIntExtra("retCode", 10);
            if (retCode != -1) {
                activity.postPayStatus(retCode == 0, PAY_TYPE_QQ);
            }
        }
    }
}
