/*
 * Handles the edit tap on the radius bean floor. It logs a Neworder_JDBeanEdit event carrying the
 * bean summary and the order parameters, then posts action_2011 to the floor.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class JdBeanRadiusEditClickListener implements  View.OnClickListener
{
    final JDBeanRadiusFloor jdBeanRadiusFloor;

    JdBeanRadiusEditClickListener(JDBeanRadiusFloor jdBeanRadiusFloor)
    {
        this.jdBeanRadiusFloor = jdBeanRadiusFloor;
    }

    @Override
    public final void onClick(View view)
    {
        if(jdBeanRadiusFloor.mNewCurrentOrder != null)
        {
            UsedJdbean usedJdbean = jdBeanRadiusFloor.mNewCurrentOrder.getCurrJdbean();
            // An order without a current bean entry ends the click here, with neither the log nor
            // the action; a null order skips only the log and still posts action_2011.
            if(usedJdbean == null)
                return;
            String buttonName = "Neworder_JDBeanEdit";
            String jdBeanSummary = FillOrderMtaUtil.getJdBeanSummary(usedJdbean);
            FillOrderMtaUtil.sendClickEvent(buttonName, jdBeanSummary, OrderUtils.getOrderParam(jdBeanRadiusFloor.mNewCurrentOrder), "SettleAccounts_OrderNew");
        }
        jdBeanRadiusFloor.post("action_2011");
    }
}
