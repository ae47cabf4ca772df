/*
 * On click, stores true in the shared preferences under the activity's simple class name, then
 * sends a click event with the page id.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;

import com.weltetia.common.utils.CommonBase;

/**
 * 配送方式外提引导被点掉后，记下已展示过，不再弹出
 */
final class DeliveryOutListener implements View.OnClickListener {

    final SelectPaymentAndDeliveryActivity activity;

    DeliveryOutListener(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // apply saves in the background, so the flag is visible in memory at once but may reach
        // disk later.
        CommonBase.getJdSharedPreferences().edit().putBoolean(SelectPaymentAndDeliveryActivity.class.getSimpleName(), true).apply();
        activity.onClickEventWithPageId("ShipPaytype_DeliveryOutGuide", SelectPaymentAndDeliveryActivity.TAG, "Neworder_PayAndShipWay");
    }
}
