/*
 * Click handler that logs the "YES" answer of the Neworder_JDBeanDefaultOff event with empty
 * params, then calls JDBeanFloor.showNewUseJDRule, exactly as the NO listener does apart from the
 * label.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class JdBeanDefaultYesClickListener implements  View.OnClickListener
{
    final JDBeanFloor jdBeanFloor;

    JdBeanDefaultYesClickListener(JDBeanFloor jdBeanFloor)
    {
        this.jdBeanFloor = jdBeanFloor;
    }

    @Override
    public final void onClick(View view)
    {
        FillOrderMtaUtil.sendClickEvent("Neworder_JDBeanDefaultOff", "YES", "", "SettleAccounts_OrderNew");
        jdBeanFloor.showNewUseJDRule();
    }
}
