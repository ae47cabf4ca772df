/*
 * Same as JdBeanDefaultNoClickListener but bound to JDBeanRadiusFloor: it logs "NO" for
 * Neworder_JDBeanDefaultOff with empty params, then shows that floor's usage rule.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class JdBeanRadiusDefaultNoClickListener implements  View.OnClickListener
{
    final JDBeanRadiusFloor jdBeanRadiusFloor;

    JdBeanRadiusDefaultNoClickListener(JDBeanRadiusFloor jdBeanRadiusFloor)
    {
        this.jdBeanRadiusFloor = jdBeanRadiusFloor;
    }

    @Override
    public final void onClick(View view)
    {
        FillOrderMtaUtil.sendClickEvent("Neworder_JDBeanDefaultOff", "NO", "", "SettleAccounts_OrderNew");
        jdBeanRadiusFloor.showNewUseJDRule();
    }
}
