/*
 * Home button of the order-complete page, holding the URL given when it was made.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.core.util.OrderJumpHelper;
import com.weltetia.common.utils.CommonBridge;

/**
 * “返回首页”：服务端给了地址时打开该网页，否则回到首页
 */
final class FirstPageClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;
    final String url;

    FirstPageClickListener(CompleteOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL falls back to the native home page; otherwise the URL opens as an
        // in-app web page.
        if (TextUtils.isEmpty(url)) {
            OrderJumpHelper.openHomePage(activity);
        } else {
            CommonBridge.goToMWithUrl(activity, url);
        }
    }
}
