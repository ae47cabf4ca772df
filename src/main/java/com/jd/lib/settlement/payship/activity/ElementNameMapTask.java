/*
 * When run, sets the activity's title to the payment type name from the element name map, but only
 * when supportType is 1 and that name is non-empty; otherwise the title keeps its current text.
 */
package com.jd.lib.settlement.payship.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.ElementNameMap;

/**
 * 用接口下发的名称作为页面标题：支付与配送一起选时用支付方式的名称
 */
final class ElementNameMapTask implements Runnable {

    final SelectPaymentAndDeliveryActivity activity;
    final ElementNameMap elementNameMap;

    ElementNameMapTask(SelectPaymentAndDeliveryActivity activity, ElementNameMap elementNameMap) {
        this.activity = activity;
        this.elementNameMap = elementNameMap;
    }

    @Override
    public final void run() {
        // The map must be non-null, because its field is read without a check.
        if (activity.supportType == 1 && !TextUtils.isEmpty(elementNameMap.paymentTypeName)) {
            activity.titleText.setText(elementNameMap.paymentTypeName);
        }
    }
}
