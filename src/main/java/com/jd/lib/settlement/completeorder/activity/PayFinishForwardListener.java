/*
 * Receives the outcome of a pay-finish URL request and routes the user. A non-empty URL goes to
 * PayUtils.doPayWithWebURL with "1" as the third argument. An error or an empty URL opens the
 * order list.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.core.util.OrderJumpHelper;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;

/**
 * 支付完成后：拿到地址时打开支付完成网页，否则打开订单列表
 */
final class PayFinishForwardListener implements CommonBase.BrowserAllUrlListener {

    final CompleteOrderActivity activity;

    PayFinishForwardListener(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(HttpError error) {
        // Each branch checks isFinishing first, so a response that arrives after the page closes
        // starts nothing.
        if (!activity.isFinishing()) {
            OrderJumpHelper.openOrderList(activity);
        }
    }

    @Override
    public void onComplete(String url) {
        if (!activity.isFinishing()) {
            if (!TextUtils.isEmpty(url)) {
                PayUtils.doPayWithWebURL(activity, url, "1");
            } else {
                OrderJumpHelper.openOrderList(activity);
            }
        }
    }
}
