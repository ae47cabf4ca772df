/*
 * Unfollow tap, the mirror of the follow listener: hides the unfollow layout, shows the follow one
 * and asks the presenter to unfollow.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

import com.jd.lib.settlement.core.mvp.presenter.CompleteOrderPresenter;

/**
 * 取消关注店铺：切换为“关注”并发送取消关注请求
 */
final class UnfollowShopClickListener implements View.OnClickListener {

    final CompleteOrderActivity activity;
    final int shopId;

    UnfollowShopClickListener(CompleteOrderActivity activity, int shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
        // The layouts swap before the request is sent, with no wait for a response.
        activity.unfollowLayout.setVisibility(View.GONE);
        activity.followLayout.setVisibility(View.VISIBLE);
        activity.getPresenter().followShop(shopId, false);
    }
}
