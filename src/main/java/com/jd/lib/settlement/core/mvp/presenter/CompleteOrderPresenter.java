/*
 * Drives the order success page. It sends completeOrderInfo, whose answer
 * CompleteOrderInfoListener spreads over the view. It sends followShop, whose success
 * FollowShopListener reports. It starts payment through PayUtils, and CompletePayCallbackListener
 * relays the cashier's events. Both requests run on the activity's asynchronous HTTP pool, every
 * result reaches the page through getUI(), and createNullObject supplies a NullCompleteOrderView.
 */
package com.jd.lib.settlement.core.mvp.presenter;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.mvp.view.CompleteOrderView;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 下单成功页的Presenter：请求成功页信息（"completeOrderInfo"）、关注店铺（"followShop"），
 * 以及在成功页发起支付。
 */
public final class CompleteOrderPresenter extends BasePresenter<CompleteOrderView> {

    /**
     * 收银台回调的结果来源
     */
    public static final int PAY_TYPE_CASHIER = 1;

    /**
     * Activity whose HTTP pool carries both requests. doPay uses the activity passed in as its
     * argument instead.
     */
    final BaseActivity activity;

    public CompleteOrderPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * orderNo is always sent as orderId. The order's transfer data is added only for a non-null
     * order, and the extra transfer JSON only when it is non-empty.
     */
    public void loadCompleteOrderInfo(NewCurrentOrder order, String orderNo, String transferJson) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId("completeOrderInfo");
        setting.putJsonParam("orderId", orderNo);
        if (order != null) {
            setting.setAllTransferJson(order);
        }
        if (!TextUtils.isEmpty(transferJson)) {
            setting.setTransferJson(transferJson);
        }
        setting.setUseFastJsonParser(true);
        setting.setListener(new CompleteOrderInfoListener(this));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 关注或取消关注店铺，成功后上报
     */
    public void followShop(int shopId, boolean attention) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("followShop");
        setting.putJsonParam("shopId", shopId);
        setting.putJsonParam("attention", attention);
        setting.setUseFastJsonParser(true);
        setting.setListener(new FollowShopListener(this, attention));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 在成功页付款：混合支付时付在线支付的子单，否则付整单。
     * 微信、QQ钱包的结果靠广播返回，首次付款时让页面注册接收。
     */
    public void doPay(BaseActivity activity, NewCurrentOrder order, String childOrderId, String childOrderPrice,
                      String paymentCode, String orderNo, boolean receiverRegistered, boolean bindBankCard) {
        SubmitOrderInfo submitOrderInfo = order == null ? null : order.getSubmitOrderInfo();
        // Example: childOrderId "A1" with childOrderPrice "20.00" pays A1 for 20.00. With both
        // empty, orderNo is paid for the order's factPrice.
        String orderId = TextUtils.isEmpty(childOrderId) ? orderNo : childOrderId;
        String payablePrice = !TextUtils.isEmpty(childOrderPrice) ? childOrderPrice
                : submitOrderInfo != null ? submitOrderInfo.factPrice : null;
        // Without an order id or a payable price nothing is sent, and the page gets no payment
        // callback.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payablePrice)) {
            return;
        }
        JDJSONObject params = new JDJSONObject();
        params.put("orderId", orderId);
        // orderType falls back to "0" when the order has none. orderTypeCode is "1" only for a
        // presale order.
        params.put("orderType", submitOrderInfo != null && !TextUtils.isEmpty(submitOrderInfo.orderType) ? submitOrderInfo.orderType : "0");
        params.put("orderTypeCode", order != null && order.getIsPresale() ? "1" : "0");
        params.put("payablePrice", payablePrice);
        params.put("fromActivity", "1");
        params.put("paySourceId", "0");
        boolean payTypeSelectable = true;
        if (!TextUtils.isEmpty(paymentCode)) {
            // The payment type stays selectable unless the code is "talrinor" and no bank card is
            // bound. With no payment code it stays selectable and no payTypeCode is sent.
            payTypeSelectable = !("talrinor".equals(paymentCode) && !bindBankCard);
            params.put("payTypeCode", paymentCode);
            // For these two codes the page is asked to register its result receiver, unless the
            // caller says it already has.
            if (("weixin".equals(paymentCode) || "qqWalletPay".equals(paymentCode)) && !receiverRegistered) {
                getUI().registerPayReceiver(true);
            }
        }
        PayUtils.doPay(activity, params, payTypeSelectable, new CompletePayCallbackListener(this));
    }

    @Override
    protected IBaseUI createNullObject() {
        return new NullCompleteOrderView();
    }
}
