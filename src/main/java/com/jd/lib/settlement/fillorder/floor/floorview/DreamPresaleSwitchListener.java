/*
 * Copies the presale switch state into the floor data while the current order carries a
 * dreamBuyLicense. Changes made in code are stored but not tracked.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.widget.CompoundButton;

import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

/** 预售开关切换监听 */
final class DreamPresaleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DreamPresaleFloor floor;

    DreamPresaleSwitchListener(DreamPresaleFloor v) {
        this.floor = v;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.floor.mNewCurrentOrder != null && this.floor.mNewCurrentOrder.dreamBuyLicense != null) {
            this.floor.mFloorData.isDreamPresaleSwitch = isChecked;
            // isPressed separates a touch from a setChecked call in code, so only touches send the
            // tracking click.
            if (buttonView.isPressed()) {
                FillOrderMtaUtil.sendClickCommonData("Neworder_DreamBuy",
                        isChecked ? "on" : "off", "",
                        "SettleAccounts_OrderNew");
            }
        }
    }
}
