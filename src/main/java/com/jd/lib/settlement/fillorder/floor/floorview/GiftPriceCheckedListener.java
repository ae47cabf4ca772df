/*
 * Mirrors the gift price switch into the floor data and posts the state to the goods-sum floor
 * under "settlement.hidePrice", then tracks the toggle.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.widget.CompoundButton;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class GiftPriceCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final GiftPriceFloor floorView;

    GiftPriceCheckedListener(GiftPriceFloor presentation) {
        floorView = presentation;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored flag is the inverse of the switch: checked means the price is shown, so
        // isHideGiftPrice becomes false.
        floorView.mFloorData.isHideGiftPrice = !isChecked;
        floorView.post("settlement.GoodsSumFloor", "settlement.hidePrice", isChecked);
        FillOrderMtaUtil.sendClickCommonData("Neworder_GiftShowPrice", floorView.isHideGiftPrice() ? "off" : "on", "", "SettleAccounts_OrderNew");
    }
}
