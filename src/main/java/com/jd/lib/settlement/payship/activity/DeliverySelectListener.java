/*
 * Reacts to choices on the payment-and-delivery screen by asking the activity's presenter, cast to
 * DeliveryPresenter, for dependent data. Every path does nothing while the activity's
 * paymentAndDelivery is null.
 */
package com.jd.lib.settlement.payship.activity;

import com.jd.lib.settlement.core.payship.entity.SelfPickShipment;
import com.jd.lib.settlement.core.payship.presenter.DeliveryPresenter;

/**
 * 支付方式变了重取配送方式，配送方式变了重取支付方式，自提点变了取它的自提日期
 */
final class DeliverySelectListener implements SelectPaymentAndDeliveryActivity.ShipmentSelectListener {

    final SelectPaymentAndDeliveryActivity activity;

    DeliverySelectListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    private DeliveryPresenter presenter() {
        // The cast fails if the activity's presenter is not a DeliveryPresenter.
        return (DeliveryPresenter) activity.getPresenter();
    }

    @Override
    public final void onTypeSelected(int type) {
        // Only when supportType is 1 is the chosen type stored as paymentTypeId before delivery
        // options are reloaded; any other supportType ignores the choice.
        if (activity.paymentAndDelivery != null && activity.supportType == 1) {
            activity.paymentAndDelivery.paymentTypeId = type;
            presenter().loadDeliveryInfo(activity.paymentAndDelivery);
        }
    }

    @Override
    public final void onSelfPickChanged(SelfPickShipment selfShipment) {
        // A pickId of -1 sends no date request.
        if (activity.paymentAndDelivery != null && selfShipment != null && selfShipment.pickId != -1) {
            presenter().loadSelfSiteDates(selfShipment.pickId, activity.paymentAndDelivery);
        }
    }

    @Override
    public final void onDeliveryTypeChanged(int deliveryType) {
        if (activity.paymentAndDelivery != null) {
            // The payment id sent is read from paymentChoiceView at the moment of the change.
            presenter().loadPaymentInfo(activity.paymentChoiceView.getPaymentId(), activity.paymentAndDelivery);
        }
    }
}
