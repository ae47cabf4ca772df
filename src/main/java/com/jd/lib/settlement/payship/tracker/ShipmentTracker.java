/*
 * Sends click events for the payment and delivery page through JDMtaUtils, tagging each event with
 * the page name given at construction. trackConfirm picks the event id by supportType and joins
 * the payment id and the selected shipment id with an underscore.
 */
package com.jd.lib.settlement.payship.tracker;

import com.jd.lib.settlement.payship.view.DeliveryChoiceView;
import com.jd.lib.settlement.payship.view.PaymentChoiceView;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 支付与配送页的点击埋点
 */
public class ShipmentTracker {

    private final BaseActivity activity;
    private final String page;

    public ShipmentTracker(BaseActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    public void trackClick(String clickId, String param) {
        JDMtaUtils.onClick(activity, clickId, page, param);
    }

    /**
     * 确认：参数为选中的支付方式id和配送方式id
     */
    public void trackConfirm(int supportType, PaymentChoiceView paymentChoiceView, DeliveryChoiceView deliveryChoiceView) {
        // Example: supportType 1, payment id 4 and shipment id 65 give "ShipPaytype_Confirm" with
        // "4_65". Any other supportType gives Neworder_ShipType_Confirm, and when no shipment is
        // chosen the second part is -1.
        trackClick(supportType == 1 ? "ShipPaytype_Confirm" : "Neworder_ShipType_Confirm",
                paymentChoiceView.getPaymentId() + "_" + deliveryChoiceView.getSelectedShipmentId());
    }
}
