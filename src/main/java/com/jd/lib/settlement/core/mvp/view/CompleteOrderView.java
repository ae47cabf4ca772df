/*
 * View side of the order-complete page: the caller hands it ready lists, raw JSON strings and URLs
 * to render, switches the loading state and the pay button, reports pay results with their source,
 * and can send the user to the order list.
 */
package com.jd.lib.settlement.core.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.ArrayList;

/**
 * 下单成功页
 */
public interface CompleteOrderView extends IBaseUI {

    void showXView(String xViewUrl);

    /**
     * 轮播图
     */
    void showCarousel(ArrayList<CompleteOrderContinue> carouselList);

    /**
     * 快捷入口
     */
    void showSkipList(ArrayList<CompleteOrderContinue> skipList);

    /**
     * 店铺关注信息的JSON
     */
    void showShopFollow(String pendAttentionJson);

    /**
     * 分享有礼或改单提示的JSON
     */
    void showPromotionNotify(String notifyJson);

    /**
     * 底部两个按钮的JSON（button1、button2）
     */
    void showNotifyButtons(String buttonsJson);

    void setPayFinishUrl(String url);

    /**
     * 微信、QQ钱包支付结果靠广播返回，registered为注册后的状态
     */
    void registerPayReceiver(boolean registered);

    /**
     * 支付结果，type为结果来源
     */
    void postPayStatus(boolean success, int type);

    void trackFollowShop(boolean attention);

    /**
     * Loading is switched by the paired showLoading and dismissLoading calls.
     */
    void showLoading();

    void dismissLoading();

    void showPayButton();

    void goToOrderList();
}
