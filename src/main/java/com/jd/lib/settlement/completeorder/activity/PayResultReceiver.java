/*
 * Receives the local broadcasts "com.jd.wxPayResult" and "com.jd.QQPayResult" that the pay click
 * listeners register it for, and maps each result code to the next step for MixPayMentActivity.
 * Code 0 forwards the finished payment through forwardPayFinish, and one code per action is
 * ignored. Any other code opens the order list.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

final class PayResultReceiver extends BroadcastReceiver {
    final MixPayMentActivity activity;

    PayResultReceiver(MixPayMentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent != null) {
            if ("com.jd.wxPayResult".equals(intent.getAction())) {
                // A missing extra defaults to 10, which falls to the default branch and opens the
                // order list; only -2 is ignored here.
                int errCode = intent.getIntExtra("errCode", 10);
                switch (errCode) {
                    case 0://用户支付成功
                        activity.forwardPayFinish();
                        break;
                    case -2://用户取消支付
                        break;
                    default:
                        DeepLinkOrderCenterHelper.startOrderList(activity);
                        break;
                }
            } else if ("com.jd.QQPayResult".equals(intent.getAction())) {
                // This action reads "retCode" instead, and here -1 is the ignored code, so -2
                // would open the order list.
                int errCode = intent.getIntExtra("retCode", 10);
                switch (errCode) {
                    case 0://用户支付成功
                        activity.forwardPayFinish();
                        break;
                    case -1:
                        break;
                    default:
                        DeepLinkOrderCenterHelper.startOrderList(activity);
                        break;
                }
            }
        }
    }
}
