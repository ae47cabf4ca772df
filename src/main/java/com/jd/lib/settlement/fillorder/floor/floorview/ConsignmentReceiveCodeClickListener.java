/*
 * Debounced click on the consignment code entry. It sends a tracking click and posts action_2004,
 * unless the floor's entry message has exceptionType 2.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

/** 寄件码点击事件 */
final class ConsignmentReceiveCodeClickListener extends DebouncedClickListener {
    final ConsignmentFloor floor;

    ConsignmentReceiveCodeClickListener(ConsignmentFloor v) {
        this.floor = v;
    }

    @Override
    public void onThrottledClick(View v) {
        // A null entryMsgMap counts as normal, so the page still opens when there is no entry
        // message.
        if (this.floor.entryMsgMap == null || this.floor.entryMsgMap.exceptionType != 2) {//正常弹出寄件码信息页面
            FillOrderMtaUtil.sendClickWithPageId("Neworder_ReceiveCode", "SettleAccounts_OrderNew");
            this.floor.post("action_2004");
        }
    }
}
