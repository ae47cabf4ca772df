/*
 * Handles the answer to the completeOrderInfo request sent by CompleteOrderPresenter and spreads
 * its fields over the success page through the presenter's view. Only a parsed body whose code is
 * 0 reaches the view, and that pass ends with showPayButton. The list fields become
 * CompleteOrderContinue entries, and the notice objects are passed on as raw JSON text.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.mvp.view.CompleteOrderView;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 把成功页信息分发给页面的各个区域；请求失败时页面只保留支付信息
 */
final class CompleteOrderInfoListener implements HttpGroup.OnCommonListener {

    final CompleteOrderPresenter presenter;

    CompleteOrderInfoListener(CompleteOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject data = response.getFastJsonObject();
        // A missing body or a non-zero code leaves the page as it is, and so does a network error
        // in onError.
        if (data == null || data.optInt("code") != 0) {
            return;
        }
        // The view is fetched once, when the answer arrives, and every show call below goes to
        // that same view.
        CompleteOrderView view = presenter.getUI();
        view.setPayFinishUrl(data.getString("payFinishUrl"));
        view.showXView(data.optString("xViewUrl"));
        view.showCarousel(continueList(data.optJSONArray("carouselList")));
        view.showSkipList(continueList(data.optJSONArray("skipList")));
        view.showShopFollow(text(data.optJSONObject("pendAttention")));
        view.showPromotionNotify(text(data.optJSONObject("notify")));
        view.showNotifyButtons(text(data.optJSONObject("buttons")));
        view.showPayButton();
    }

    @Override
    public void onError(HttpError error) {
    }

    /**
     * A missing array gives null, not an empty list. Otherwise the array is serialised again and
     * parsed into CompleteOrderContinue objects.
     */
    private static ArrayList<CompleteOrderContinue> continueList(JDJSONArray array) {
        return array == null ? null : new ArrayList<>(JDJSONArray.parseArray(array.toString(), CompleteOrderContinue.class));
    }

    /**
     * Passes the object on as JSON text, or null when the field is absent.
     */
    private static String text(JDJSONObject object) {
        return object == null ? null : object.toString();
    }
}
