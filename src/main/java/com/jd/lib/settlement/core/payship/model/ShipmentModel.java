/*
 * Pass-through from DeliveryPresenter to ShipmentApi: each method forwards its arguments unchanged
 * and returns nothing. Results arrive later as PayshipEvent posts on EventBus, not through this
 * class.
 */
package com.jd.lib.settlement.core.payship.model;

import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.payship.api.ShipmentApi;

/**
 * 支付与配送页的数据来源
 */
public class ShipmentModel {

    /**
     * All calls share this one ShipmentApi, so they go to the activity's single asynchronous
     * HttpGroup.
     */
    private final ShipmentApi api;

    public ShipmentModel(ShipmentApi api) {
        this.api = api;
    }

    public void requestDeliveryInfo(PaymentAndDelivery paymentAndDelivery) {
        api.requestDeliveryInfo(paymentAndDelivery);
    }

    public void requestPaymentInfo(int paymentId, PaymentAndDelivery paymentAndDelivery) {
        api.requestPaymentInfo(paymentId, paymentAndDelivery);
    }

    public void requestSelfSiteDates(long pickSiteId, PaymentAndDelivery paymentAndDelivery) {
        api.requestSelfSiteDates(pickSiteId, paymentAndDelivery);
    }

    public void requestOrderParams(int paymentId, PaymentAndDelivery paymentAndDelivery, int payType, String payTypeExtra, String payName) {
        api.requestOrderParams(paymentId, paymentAndDelivery, payType, payTypeExtra, payName);
    }
}
