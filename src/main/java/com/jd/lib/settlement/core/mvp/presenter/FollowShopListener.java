/*
 * Handles the followShop answer for CompleteOrderPresenter. A parsed body with code 0 makes the
 * page report the follow or unfollow that was asked for. Any other body, and any network error, is
 * dropped.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 关注、取消关注成功后上报
 */
final class FollowShopListener implements HttpGroup.OnCommonListener {

    final CompleteOrderPresenter presenter;
    /**
     * The flag that was sent with the request, kept so the report can tell follow from unfollow
     * without reading it from the answer.
     */
    final boolean attention;

    FollowShopListener(CompleteOrderPresenter presenter, boolean attention) {
        this.presenter = presenter;
        this.attention = attention;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject data = response.getFastJsonObject();
        if (data != null && data.optInt("code") == 0) {
            presenter.getUI().trackFollowShop(attention);
        }
    }

    @Override
    public void onError(HttpError error) {
    }
}
