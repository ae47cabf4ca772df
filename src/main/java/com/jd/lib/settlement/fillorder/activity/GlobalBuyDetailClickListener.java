/*
 * Click listener for the global-buy detail link. It logs the click with fixed event, page and tag
 * values, then opens the URL fixed at construction through CommonBridge.goToMWithUrl.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.utils.CommonBridge;

final class GlobalBuyDetailClickListener implements android.view.View.OnClickListener {
    final NewFillOrderActivity activity;
    final String url;

    GlobalBuyDetailClickListener(NewFillOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickEventWithPageId("Neworder_GlobalBuy_Info_Detail", "", "international", "SettleAccounts_OrderNew");
        CommonBridge.goToMWithUrl(activity, url);
    }
}
