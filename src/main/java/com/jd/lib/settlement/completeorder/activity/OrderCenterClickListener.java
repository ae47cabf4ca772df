/*
 * Handles the title bar's right text button: logs the order-centre click, opens the order list,
 * and finishes this activity so back navigation does not return to the mixed-payment page.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

final class OrderCenterClickListener implements View.OnClickListener {

    final MixPayMentActivity activity;

    OrderCenterClickListener(MixPayMentActivity activity) {
        this.activity = activity;
    }
    /**
     * 跳转至订单中心
     */
    public final void onClick(View view) {
        activity.onClickEventWithPageId("Neworder_Mixpay_Ordercentre", "Neworder_Mixpay");
        DeepLinkOrderCenterHelper.startOrderList(activity);
        activity.finish();
    }
}
