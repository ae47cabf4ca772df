/*
 * Click handler that logs the "NO" choice under the Neworder_JDBeanDefaultOff event with empty
 * params, then asks the owning JDBeanFloor to show its usage rule through showNewUseJDRule.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class JdBeanDefaultNoClickListener implements  View.OnClickListener
{
    final JDBeanFloor jdBeanFloor;

    JdBeanDefaultNoClickListener(JDBeanFloor jdBeanFloor)
    {
        this.jdBeanFloor = jdBeanFloor;
    }

    @Override
    public final void onClick(View view)
    {
        FillOrderMtaUtil.sendClickEvent("Neworder_JDBeanDefaultOff", "NO", "", "SettleAccounts_OrderNew");
        jdBeanFloor.showNewUseJDRule();
    }
}
