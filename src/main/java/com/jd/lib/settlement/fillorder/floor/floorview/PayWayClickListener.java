/*
 * Handles taps on the payment-method floor, with debouncing. Unless entryMsgMap reports
 * exceptionType 2, it posts action_2005 and then logs Neworder_Payway with the order parameters; a
 * null entryMsgMap lets the tap through.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class PayWayClickListener extends DebouncedClickListener
{
    final PayFloor payFloor;

    PayWayClickListener(PayFloor payFloor)
    {
        this.payFloor = payFloor;
    }

    @Override
    public final void onThrottledClick(View view)
    {
        if(payFloor.entryMsgMap == null || payFloor.entryMsgMap.exceptionType != 2)
        {
            payFloor.post("action_2005");
            FillOrderMtaUtil.sendClickEvent("Neworder_Payway", "", OrderUtils.getOrderParam(payFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
        }
    }
}
