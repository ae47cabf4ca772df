/*
 * Callbacks for the payment and delivery page. showPaymentInfo gets the notice, message, bottom
 * text, payment list and element names in one call. Delivery info, self-site dates, the
 * payment-step signal and the payment chosen for submission each arrive through their own method.
 */
package com.jd.lib.settlement.core.payship.view;

import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.core.payship.entity.DeliveryInfoNew;
import com.jd.lib.settlement.core.payship.entity.SelfSiteDatesInfo;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.util.ArrayList;

/**
 * 支付与配送页
 */
public interface ShipmentView extends IBaseUI {

    void showPaymentInfo(NotifyMessage notifyMessage, String message, String paymentBottomText,
                         ArrayList<PaymentInfoAll> payments, ElementNameMap elementNameMap);

    void showDeliveryInfo(DeliveryInfoNew deliveryInfo);

    void showSelfSiteDates(SelfSiteDatesInfo result);

    void onPaymentStepReady();

    void submitOrderParams(int payType, String payTypeExtra, String payName);
}
