/*
 * Shop tap: opens the URL given at construction as an in-app web page, passing the value through
 * as it is.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

import com.weltetia.common.utils.CommonBridge;

/**
 * 打开店铺首页
 */
final class ShopClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;
    final String shopUrl;

    ShopClickListener(CompleteOrderActivity activity, String shopUrl) {
        this.activity = activity;
        this.shopUrl = shopUrl;
    }

    @Override
    public void onClick(View v) {
        CommonBridge.goToMWithUrl(activity, shopUrl);
    }
}
