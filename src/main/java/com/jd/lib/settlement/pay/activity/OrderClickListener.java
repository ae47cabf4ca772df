/*
 * Opens the order list through the deep-link helper on click, then finishes the submit-order
 * result activity it was built with.
 */
package com.jd.lib.settlement.pay.activity;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

/**
 * 打开订单中心并关闭结果页
 */
final class OrderClickListener implements View.OnClickListener {

    final SubmitOrderResultActivity activity;

    OrderClickListener(SubmitOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The order list is started before finish, so it is launched from the still-live activity.
        DeepLinkOrderCenterHelper.startOrderList(activity);
        activity.finish();
    }
}
