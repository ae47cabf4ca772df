/*
 * When its view is tapped, opens the order's dream-buy agreement page in a web activity and then
 * sends a click tracking event. A tap does nothing unless the order, its license and a non-empty
 * click URL are all present.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

final class DreamPresaleClickListener implements android.view.View.OnClickListener {

    final com.jd.lib.settlement.fillorder.floor.floorview.DreamPresaleFloor floor;

    DreamPresaleClickListener(com.jd.lib.settlement.fillorder.floor.floorview.DreamPresaleFloor floor) {
        this.floor = floor;
    }

    @Override
    public final void onClick(android.view.View view) {

        if (floor.mNewCurrentOrder != null && floor.mNewCurrentOrder.dreamBuyLicense != null && !TextUtils.isEmpty(floor.mNewCurrentOrder.dreamBuyLicense.clickUrl)) {
            DeepLinkMHelper.startWebActivity(floor.mContext, floor.mNewCurrentOrder.dreamBuyLicense.clickUrl);
            com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil.sendClickCommonData("Neworder_DreamBuyAgreement", "", "", "SettleAccounts_OrderNew");
        }
    }
}
