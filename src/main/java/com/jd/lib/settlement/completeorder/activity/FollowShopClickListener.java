/*
 * Follow-shop tap: swaps the two follow layouts and asks the presenter to follow the shop.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

import com.jd.lib.settlement.core.mvp.presenter.CompleteOrderPresenter;

/**
 * 关注店铺：切换为“已关注”并发送关注请求
 */
final class FollowShopClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;
    final int shopId;

    FollowShopClickListener(CompleteOrderActivity activity, int shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
        // The views switch before the request is sent, without waiting for any response.
        activity.followLayout.setVisibility(View.GONE);
        activity.unfollowLayout.setVisibility(View.VISIBLE);
        activity.getPresenter().followShop(shopId, true);
    }
}
