/*
 * Builds and sends the pay-and-delivery page requests on the activity's asynchronous HttpGroup and
 * turns each answer into a PayshipEvent on the default EventBus, so callers get no return value
 * and must be subscribed to see results. Delivery and payment requests share orderSetting, which
 * takes its body from ShipViewHelper and passes the transfer JSON along, while the pick date
 * request is built by hand. Each success posts a Bundle under its own type, and any transport
 * error posts payship_error with a null Bundle through the shared Listener.
 */
package com.jd.lib.settlement.core.payship.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.core.payship.entity.DeliveryInfoNew;
import com.jd.lib.settlement.core.payship.entity.SelfSiteDatesInfo;
import com.jd.lib.settlement.core.payship.event.PayshipEvent;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.OrderQueueHttpSetting;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 支付与配送页的请求：配送方式（shipmentTypes）、支付方式（paymentType）、自提日期（pickSiteDate）。
 * 结果以PayshipEvent发到EventBus，失败为"payship_error"。
 */
public class ShipmentApi {

    private final HttpGroup httpGroup;

    public ShipmentApi(BaseActivity activity) {
        // Every request from this instance goes into this one asynchronous pool.
        httpGroup = activity.getHttpGroupaAsynPool();
    }

    public void requestDeliveryInfo(PaymentAndDelivery paymentAndDelivery) {
        // The payment type id comes from the PaymentAndDelivery itself, unlike the payment
        // requests, which take it as an argument.
        OrderQueueHttpSetting setting = orderSetting("shipmentTypes", paymentAndDelivery.paymentTypeId, paymentAndDelivery);
        setting.setListener(new Listener() {
            @Override
            void onResult(HttpResponse response) {
                Bundle bundle = new Bundle();
                // The whole response string is parsed into DeliveryInfoNew, and DeliveryPresenter
                // reads it back under the key deliveryInfo.
                bundle.putSerializable("deliveryInfo", JDJSON.parseObject(response.getString(), DeliveryInfoNew.class));
                post("payship_delivery_info", bundle);
            }
        });
        httpGroup.add(setting);
    }

    public void requestPaymentInfo(int paymentId, PaymentAndDelivery paymentAndDelivery) {
        // A plain paymentType request, whose answer arrives as payship_payment_info.
        httpGroup.add(paymentSetting(paymentId, paymentAndDelivery));
    }

    /**
     * 按选中的支付类型重新取支付方式
     */
    public void requestOrderParams(int paymentId, PaymentAndDelivery paymentAndDelivery, int payType, String payTypeExtra, String payName) {
        // Uses the same paymentType body and listener as requestPaymentInfo with the three pay
        // fields added on top, so its answer is also posted as payship_payment_info.
        OrderQueueHttpSetting setting = paymentSetting(paymentId, paymentAndDelivery);
        setting.putJsonParam("payType", payType);
        setting.putJsonParam("payTypeExtra", payTypeExtra);
        setting.putJsonParam("payName", payName);
        httpGroup.add(setting);
    }

    public void requestSelfSiteDates(long pickSiteId, PaymentAndDelivery paymentAndDelivery) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        // Built without orderSetting, so neither the ShipViewHelper body nor the transfer JSON is
        // sent.
        setting.setFunctionId("pickSiteDate");
        setting.putJsonParam("venderId", paymentAndDelivery.venderId);
        setting.putJsonParam("pickSiteId", pickSiteId);
        // Each flag is sent only when true, and businessId only when non-empty, so a plain order
        // sends just venderId and pickSiteId.
        if (paymentAndDelivery.isInternational) {
            setting.putJsonParam("isInternational", true);
        }
        if (paymentAndDelivery.isPresale) {
            setting.putJsonParam("isPresale", true);
        }
        if (paymentAndDelivery.isRegularBuy) {
            setting.putJsonParam("isRegularBuy", true);
        }
        String businessId = AdvertUtils.getBusinessId();
        if (!TextUtils.isEmpty(businessId)) {
            setting.putJsonParam("businessId", businessId);
        }
        setting.setNotifyUser(false);
        setting.setUseFastJsonParser(true);
        setting.setListener(new Listener() {
            @Override
            void onResult(HttpResponse response) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("selfSiteDates", JDJSON.parseObject(response.getString(), SelfSiteDatesInfo.class));
                post("payship_self_dates", bundle);
            }
        });
        httpGroup.add(setting);
    }

    /**
     * Shared by both payment requests, so their answers are parsed and posted the same way.
     */
    private OrderQueueHttpSetting paymentSetting(int paymentId, PaymentAndDelivery paymentAndDelivery) {
        OrderQueueHttpSetting setting = orderSetting("paymentType", paymentId, paymentAndDelivery);
        setting.setListener(new Listener() {
            @Override
            void onResult(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                // Always created, so the Bundle carries a NotifyMessage even when notifyInfos is
                // absent; elementNameMap and the payment list stay null when their keys are
                // missing.
                NotifyMessage notifyMessage = new NotifyMessage();
                JDJSONObject notifyInfos = json.optJSONObject("notifyInfos");
                if (notifyInfos != null) {
                    // Turned back into a string and parsed again to get a typed NotifyInfos.
                    notifyMessage.notifyInfos = JDJSON.parseObject(notifyInfos.toString(), NotifyInfos.class);
                }
                ElementNameMap elementNameMap = null;
                JDJSONObject elementNameMapJson = json.optJSONObject("elementNameMap");
                if (elementNameMapJson != null) {
                    elementNameMap = JDJSON.parseObject(elementNameMapJson.toString(), ElementNameMap.class);
                }
                ArrayList<PaymentInfoAll> payments = null;
                JDJSONArray paymentInfo = json.optJSONArray("paymentInfo");
                if (paymentInfo != null) {
                    // Copied into an ArrayList because the Bundle stores it as Serializable and
                    // DeliveryPresenter casts it back to ArrayList.
                    payments = new ArrayList<>(JDJSON.parseArray(paymentInfo.toString(), PaymentInfoAll.class));
                }
                Bundle bundle = new Bundle();
                // These key names must match the ones DeliveryPresenter reads for
                // payship_payment_info.
                bundle.putSerializable("notifyMessage", notifyMessage);
                bundle.putString("pickMessage", json.optString("pickMessage"));
                bundle.putString("paymentBottomText", json.optString("paymentBottomText"));
                bundle.putSerializable("paymentInfoAllArrayList", payments);
                bundle.putSerializable("elementNameMap", elementNameMap);
                post("payship_payment_info", bundle);
            }
        });
        return setting;
    }

    private static OrderQueueHttpSetting orderSetting(String functionId, int paymentId, PaymentAndDelivery paymentAndDelivery) {
        OrderQueueHttpSetting setting = new OrderQueueHttpSetting();
        setting.setFunctionId(functionId);
        JSONObject body = ShipViewHelper.buildPaymentOrderJson(paymentId, paymentAndDelivery);
        // A null body leaves the setting without JSON params rather than failing.
        if (body != null) {
            setting.setJsonParams(body);
        }
        setting.setTransferJson(paymentAndDelivery.transferJson);
        setting.setAddTransferJson(paymentAndDelivery.addTransferJson);
        setting.setNotifyUser(false);
        setting.setUseFastJsonParser(true);
        return setting;
    }

    /**
     * Package-private helper shared with Listener; EventBus delivers the event to the subscribers
     * registered for its type.
     */
    static void post(String type, Bundle bundle) {
        PayshipEvent event = new PayshipEvent(type);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    private abstract static class Listener implements HttpGroup.OnCommonListener {

        abstract void onResult(HttpResponse response);

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        @Override
        public void onEnd(HttpResponse response) {
            // A successful transport hands the response to the request's own parsing code.
            onResult(response);
        }

        @Override
        public void onError(HttpError error) {
            // Because the Bundle is null, subscribers must not read extras from an error event.
            post("payship_error", null);
        }
    }
}
