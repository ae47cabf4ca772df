/*
 * Supplies the success page view whose every method does nothing. CompleteOrderPresenter returns
 * it from createNullObject. Info answers, payment events and follow reports that get this view
 * therefore change no screen. isRetain, the only member that returns a value, answers false.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import com.jd.lib.settlement.core.mvp.view.CompleteOrderView;
import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.ArrayList;

/**
 * 页面离开后收到的结果不再展示
 */
final class NullCompleteOrderView implements CompleteOrderView {

    @Override
    public void showXView(String xViewUrl) {
    }

    @Override
    public void showCarousel(ArrayList<CompleteOrderContinue> carouselList) {
    }

    @Override
    public void showSkipList(ArrayList<CompleteOrderContinue> skipList) {
    }

    @Override
    public void showShopFollow(String pendAttentionJson) {
    }

    @Override
    public void showPromotionNotify(String notifyJson) {
    }

    @Override
    public void showNotifyButtons(String buttonsJson) {
    }

    @Override
    public void setPayFinishUrl(String url) {
    }

    @Override
    public void registerPayReceiver(boolean registered) {
    }

    @Override
    public void postPayStatus(boolean success, int type) {
    }

    @Override
    public void trackFollowShop(boolean attention) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showPayButton() {
    }

    @Override
    public void goToOrderList() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }
}
