/*
 * On each click of the red packet view, sends a red packet info tracking click with empty
 * parameters and posts action_2009 through the floor.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

/** 红包点击 */
final class RedPacketClickListener implements View.OnClickListener {
    final VirtualRedPacketFloor floor;

    RedPacketClickListener(VirtualRedPacketFloor v) {
        this.floor = v;
    }

    @Override
    public final void onClick(View v) {
        FillOrderMtaUtil.sendClickCommonData("Neworder_RedpacketInfo","", "", "SettleAccounts_OrderNew");
        this.floor.post("action_2009");
    }
}
