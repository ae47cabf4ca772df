/*
 * Handles taps on the card floor, with debouncing. Unless the floor's entry message marks
 * exceptionType 2, it logs a Neworder_Jdcard event with the card data and order parameters, then
 * posts action_2003.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class JdCardClickListener extends DebouncedClickListener
{
    final JDCardFloor jdCardFloor;

    JdCardClickListener(JDCardFloor jdCardFloor)
    {
        this.jdCardFloor = jdCardFloor;
    }

    @Override
    public final void onThrottledClick(View view)
    {
        // A null entryMsgMap counts as no exception, so the tap goes ahead; only exceptionType 2
        // blocks it.
        if(jdCardFloor.entryMsgMap == null || jdCardFloor.entryMsgMap.exceptionType != 2)
        {
            FillOrderMtaUtil.sendClickEvent("Neworder_Jdcard", jdCardFloor.getJDCardMatData(jdCardFloor.mNewCurrentOrder), OrderUtils.getOrderParam(jdCardFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
            jdCardFloor.post("action_2003");
        }
    }
}
