/*
 * Stores the presale switch state in the floor's JSON under "presale.Switch" on every change. It
 * logs an "on" or "off" event with the presale parameters only when the change came from a press.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.widget.CompoundButton;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class PresaleEarnestSwitchCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final PresaleEarnestSwitchFloor presaleEarnestSwitchFloor;

    PresaleEarnestSwitchCheckChangeListener(PresaleEarnestSwitchFloor presaleEarnestSwitchFloor)
    {
        this.presaleEarnestSwitchFloor = presaleEarnestSwitchFloor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        presaleEarnestSwitchFloor.getJSONObject().put("presale.Switch", isChecked);
        // Changes made from code still update the JSON above, but they are not logged.
        if(compoundButton.isPressed())
            FillOrderMtaUtil.sendClickEvent("Neworder_Presell_BookSwitch",
                    isChecked ? "on" : "off",
                    OrderUtils.getPresaleParam(presaleEarnestSwitchFloor.mNewCurrentOrder),
                    "SettleAccounts_OrderNew");
    }
}
