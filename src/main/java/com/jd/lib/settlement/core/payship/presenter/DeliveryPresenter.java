/*
 * Presenter for the pay-and-delivery page. Its load methods only start requests through
 * ShipmentModel, and the answers come back as PayshipEvents, which onEventMainThread unpacks from
 * their Bundle and passes to the ShipmentView. Results therefore reach the view asynchronously and
 * never as return values.
 */
package com.jd.lib.settlement.core.payship.presenter;

import android.os.Bundle;

import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.core.payship.entity.DeliveryInfoNew;
import com.jd.lib.settlement.core.payship.entity.SelfSiteDatesInfo;
import com.jd.lib.settlement.core.payship.event.PayshipEvent;
import com.jd.lib.settlement.core.payship.model.ShipmentModel;
import com.jd.lib.settlement.core.payship.view.ShipmentView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.util.ArrayList;

/**
 * 支付与配送页：请求配送方式、支付方式和自提日期，把结果交给页面
 */
public class DeliveryPresenter extends BasePresenter<ShipmentView> {

    public final ShipmentModel model;

    public DeliveryPresenter(ShipmentModel model) {
        this.model = model;
    }

    /**
     * Nothing is returned; the result appears later as payship_delivery_info.
     */
    public void loadDeliveryInfo(PaymentAndDelivery paymentAndDelivery) {
        model.requestDeliveryInfo(paymentAndDelivery);
    }

    public void loadPaymentInfo(int paymentId, PaymentAndDelivery paymentAndDelivery) {
        model.requestPaymentInfo(paymentId, paymentAndDelivery);
    }

    public void loadSelfSiteDates(long pickSiteId, PaymentAndDelivery paymentAndDelivery) {
        model.requestSelfSiteDates(pickSiteId, paymentAndDelivery);
    }

    @Override
    protected IBaseUI createNullObject() {
        // Every method of this view does nothing, and isRetain returns false.
        return new NullShipmentView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEventMainThread(BaseEvent event) {
        // Other BaseEvents on the bus are ignored.
        if (!(event instanceof PayshipEvent)) {
            return;
        }
        Bundle bundle = event.getBundle();
        // The Bundle keys and types must match those ShipmentApi puts for each event type.
        switch (event.getType()) {
            case "payship_delivery_info":
                getUI().showDeliveryInfo((DeliveryInfoNew) bundle.getSerializable("deliveryInfo"));
                break;
            case "payship_payment_info":
                // This is an unchecked cast of the payment list, which ShipmentApi stores as an
                // ArrayList or as null.
                getUI().showPaymentInfo((NotifyMessage) bundle.getSerializable("notifyMessage"),
                        bundle.getString("pickMessage"), bundle.getString("paymentBottomText"),
                        (ArrayList<PaymentInfoAll>) bundle.getSerializable("paymentInfoAllArrayList"),
                        (ElementNameMap) bundle.getSerializable("elementNameMap"));
                // Called after showPaymentInfo, so the view already holds the payment data when it
                // is told the step is ready.
                getUI().onPaymentStepReady();
                break;
            case "payship_self_dates":
                getUI().showSelfSiteDates((SelfSiteDatesInfo) bundle.getSerializable("selfSiteDates"));
                break;
            // payship_error lands here and is ignored, so a failed request leaves the view
            // unchanged and its null Bundle is never read.
            default:
                break;
        }
    }

    /**
     * Given to BasePresenter through createNullObject; it covers every ShipmentView method,
     * including those this presenter never calls.
     */
    private static final class NullShipmentView implements ShipmentView {
        @Override
        public void showPaymentInfo(NotifyMessage notifyMessage, String message, String paymentBottomText, ArrayList<PaymentInfoAll> payments, ElementNameMap elementNameMap) {
        }

        @Override
        public void showDeliveryInfo(DeliveryInfoNew deliveryInfo) {
        }

        @Override
        public void showSelfSiteDates(SelfSiteDatesInfo result) {
        }

        @Override
        public void onPaymentStepReady() {
        }

        @Override
        public void submitOrderParams(int payType, String payTypeExtra, String payName) {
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
}
