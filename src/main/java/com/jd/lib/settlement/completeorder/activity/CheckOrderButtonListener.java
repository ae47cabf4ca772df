/*
 * Check-order button on the order-complete page; its URL is fixed when the listener is made.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.util.OrderJumpHelper;
import com.weltetia.common.utils.CommonBridge;

/**
 * “查看订单”：服务端给了地址时打开该网页，否则打开订单列表
 */
final class CheckOrderButtonListener implements View.OnClickListener {

    final CompleteOrderActivity activity;
    final String url;

    CheckOrderButtonListener(CompleteOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL falls back to the native order list; any other value opens as an
        // in-app web page.
        if (TextUtils.isEmpty(url)) {
            OrderJumpHelper.openOrderList(activity);
        } else {
            CommonBridge.goToMWithUrl(activity, url);
        }
    }
}
