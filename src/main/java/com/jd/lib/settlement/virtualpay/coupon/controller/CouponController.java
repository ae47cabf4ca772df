/*
 * Builds and queues the coupon-related HTTP requests of the virtual-pay settlement flow, and binds
 * each one to a listener that reports back through SyncEventBus. The tag given at construction
 * picks the activity whose async HTTP pool is used, and it also keys the event bus the listeners
 * post to, so the view model must subscribe under the same tag. Most requests follow one pattern:
 * an OrderQueueHttpSetting with a function id, flags from the NewCurrentOrder, an optional
 * businessId, a listener holding this controller, and the progress-bar root from the optional
 * ProgressHost. Call setProgressBarProvider before a request for its progress bar to be attached.
 */
package com.jd.lib.settlement.virtualpay.coupon.controller;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.lib.settlement.core.network.card.CardRequest;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.ship.request.ShipRequester;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.aac.util.LifecycleUtil;

import org.json.JSONObject;

public final class CouponController {
    /**
     * Event-bus key that the listeners in this package read directly; it is also the key used to
     * look up the hosting activity.
     */
    String tag;
    private HttpGroup httpGroup;
    private ShipRequester.ProgressHost progressBarProvider;

    /**
     * When LifecycleUtil returns no activity for the tag, the controller falls back to the async
     * pool of a new HttpGroupUtil.
     */
    public CouponController(String tag) {
        this.tag = tag;
        BaseActivity baseActivity = (BaseActivity) LifecycleUtil.getInstance().getActivity(tag);

        if (baseActivity != null) {
            httpGroup = baseActivity.getHttpGroupaAsynPool();
        } else {
            HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
            httpGroup = httpGroupUtil.getHttpGroupaAsynPool();
        }
    }

    /**
     * Does nothing when no provider was set or the provider returns a null root, and leaves the
     * setting unchanged in that case.
     */
    private void applyProgressBarRoot(HttpSetting httpSetting) {
        if (progressBarProvider != null) {
            ViewGroup progressRoot = progressBarProvider.getProgressBarRoot();
            if (progressRoot != null) {
                httpSetting.setProgressBarRootLayout(progressRoot);
            }
        }
    }

    public final void setProgressBarProvider(ShipRequester.ProgressHost progressBarProvider) {
        this.progressBarProvider = progressBarProvider;
    }

    /**
     * Sends each order flag as a JSON param even when it is false, unlike the two use-coupon
     * requests, which add most flags only when true.
     */
    public final void requestCashCoupons(NewCurrentOrder order) {
        OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("getCashCouponsNew");
        httpSetting.setEffect(1);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setNotifyUser(false);
        httpSetting.putJsonParam("giftBuy", order.isGiftbuy());
        httpSetting.putJsonParam("isIousBuy", order.isIousBuy());
        httpSetting.putJsonParam("isRegularBuy", order.isRegularBuy());
        httpSetting.putJsonParam("isInternational", order.getIsInternational());
        httpSetting.putJsonParam("isOneHour", order.isOneHour);
        httpSetting.putJsonParam("isYYS", order.isYYS());
        // transferJson is sent as a nested object. If it is not valid JSON, the parse error is
        // swallowed, the key is left out, and the request still goes out.
        if (!TextUtils.isEmpty(order.transferJson)) {
            try {
                httpSetting.putJsonParam("transferJson", new JSONObject(order.transferJson));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        if (order.getIsPresale()) {
            httpSetting.putJsonParam("isPresale", true);
        }
        // businessId is added only when AdvertUtils returns a non-empty id; the two use-coupon
        // requests repeat this same rule.
        String businessId = AdvertUtils.getBusinessId();
        if (!TextUtils.isEmpty(businessId)) {
            httpSetting.putJsonParam("businessId", businessId);
        }
        httpSetting.setAllTransferJson(order);
        httpSetting.setUseFastJsonParser(true);
        // The listener posts under this controller's tag, so results reach only subscribers of
        // that bus instance.
        httpSetting.setListener(new CashCouponsNewListener(this));
        applyProgressBarRoot(httpSetting);
        httpGroup.add(httpSetting);
    }

    /**
     * Selects (isOpen true) or deselects the coupon identified by orderId and key. The choice is
     * packed into OrderStr together with the order's remark and payment-password flags.
     */
    public final void requestUseOrCancelCoupon(
            NewCurrentOrder order,
            SubmitOrderProductInfo submitOrderProductInfo,
            String orderId,
            String key,
            boolean isOpen) {
        OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("useOrCancelCoupon");
        httpSetting.setEffect(1);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setNotifyUser(false);
        try {
            JSONObject jsonParams = new JSONObject();
            if (order.isGiftbuy()) {
                jsonParams.put("giftBuy", order.isGiftbuy());
            }
            if (order.isRegularBuy()) {
                jsonParams.put("isRegularBuy", order.isRegularBuy());
            }
            // CartStr comes from the first matching source: the order's SKUs when is170, the
            // order's own cart string for gift buys, and otherwise the checked items of
            // submitOrderProductInfo. When none of these applies, CartStr is left out.
            if (order.is170()) {
                jsonParams.put("CartStr", SettlementOrderUtils.getSkusJson(order));
            } else if (order.isGiftbuy() && !TextUtils.isEmpty(order.getCartStr())) {
                jsonParams.put("CartStr", new JSONObject(order.getCartStr()));
            } else if (submitOrderProductInfo != null) {
                jsonParams.put("CartStr", submitOrderProductInfo.toCheckedCartStr());
            }
            if (order.isIousBuy()) {
                jsonParams.put("isIousBuy", order.isIousBuy());
            }
            if (order.getIsPresale()) {
                jsonParams.put("isPresale", true);
            }
            JSONObject entitiyJsonObj = new JSONObject();
            entitiyJsonObj.put("Id", orderId);
            entitiyJsonObj.put("Key", key);
            entitiyJsonObj.put("Selected", isOpen);
            entitiyJsonObj.put("needRemark", order.getNeedRemark());
            entitiyJsonObj.put("isOpenPaymentPassword", order.getIsOpenPaymentPassword());
            jsonParams.put("OrderStr", entitiyJsonObj);
            if (order.getIsInternational()) {
                jsonParams.put("isInternational", true);
            }
            // isOneHour is the only flag in this request that is written whether it is true or
            // false.
            jsonParams.put("isOneHour", order.isOneHour);
            if (order.isYYS()) {
                jsonParams.put("isYYS", true);
            }
            String businessId = AdvertUtils.getBusinessId();
            if (!TextUtils.isEmpty(businessId)) {
                jsonParams.put("businessId", businessId);
            }
            httpSetting.setJsonParams(jsonParams);
            httpSetting.setTransferJson(order.transferJson);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new UseCouponListener(this));
        applyProgressBarRoot(httpSetting);
        httpGroup.add(httpSetting);
    }

    /**
     * Of the JSON flags, only isInternationalAndPresale and giftBuy are sent even when false. The others are
     * added only when true.
     */
    public final void requestUseBestVirtualCoupons(NewCurrentOrder order) {
        OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("useBestVertualCoupons");
        httpSetting.setEffect(1);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setNotifyUser(false);
        try {
            JSONObject json = new JSONObject();
            if (order.getIsInternational()) {
                json.put("isInternational", true);
            }
            json.put("isInternationalAndPresale", order.getIsInternationalAndPresale());
            json.put("giftBuy", order.isGiftbuy());
            if (order.getIsPresale()) {
                json.put("isPresale", true);
            }
            String businessId = AdvertUtils.getBusinessId();
            if (!TextUtils.isEmpty(businessId)) {
                json.put("businessId", businessId);
            }
            if (order.isRegularBuy()) {
                json.put("isRegularBuy", order.isRegularBuy());
            }
            httpSetting.setJsonParams(json);
            // Here transferJson is passed as the raw string, whereas requestCashCoupons parses it
            // into a JSON object.
            httpSetting.setTransferJson(order.transferJson);
        } catch (Exception e) {
            if (Log.D) {
                Log.d("CouponController", "Exception>>>>>" + e.getMessage());
            }
        }
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new UseBestVirtualListener(this));
        applyProgressBarRoot(httpSetting);
        httpGroup.add(httpSetting);
    }

    /**
     * Unlike the coupon requests, this one is a POST, sets a local file cache time, notifies the
     * user and attaches no progress-bar root; type is always 1.
     */
    public final void requestJdBeanUseRule() {
        OrderQueueHttpSetting httpSetting = new OrderQueueHttpSetting();
        httpSetting.setFunctionId("jdBeanUseRule");
        httpSetting.setPost(true);
        httpSetting.setLocalFileCacheTime(86400000L);
        httpSetting.setNotifyUser(true);
        httpSetting.putJsonParam("type", 1);
        httpSetting.setEffect(1);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new CouponUseRuleListener(this));
        httpGroup.add(httpSetting);
    }

    /**
     * Delegates to CardRequest with the shared httpGroup, and OpenPasswordRefreshListener posts
     * the refreshed order. An IllegalAccessException from building or executing the request is
     * only logged, and no event is posted.
     */
    public final void refreshOpenPassword(SubmitOrderProductInfo productInfo, NewCurrentOrder order) {
        try {
            CardRequest cardRequest = new CardRequest(httpGroup, productInfo, order);
            cardRequest.execute();
            cardRequest.setCallback(new OpenPasswordRefreshListener(this));
        } catch (IllegalAccessException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
