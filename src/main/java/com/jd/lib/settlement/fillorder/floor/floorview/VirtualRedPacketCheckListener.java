/*
 * Turns a user toggle of the virtual red-packet switch into an analytics event and a "modify_3008"
 * post carrying whether to use the red packet.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.jd.lib.settlement.core.view.SettlementCheckBox;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class VirtualRedPacketCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final VirtualRedPacketFloor floor;

	VirtualRedPacketCheckListener(VirtualRedPacketFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (this.floor.mNewCurrentOrder != null)
		{
			// Only SettlementCheckBox changes marked as user-triggered pass, so checks set while
			// binding data post nothing.
			if (buttonView instanceof SettlementCheckBox && ((SettlementCheckBox) buttonView).isUserTriggered())
			{
				// Changes before the floor finishes its red-packet setup, or when the order has no
				// current red packet, are ignored.
				if (this.floor.hasInitVirtualRedPacket)
				{
					if (this.floor.mNewCurrentOrder.getCurrRedPacket() != null)
					{
						FillOrderMtaUtil.sendClickCommonData("Neworder_RedpacketSwitch", isChecked ? "on" : "off", "", "SettleAccounts_OrderNew");
						Bundle data = new Bundle();
						data.putBoolean("isUseRedPacket", isChecked);
						this.floor.post("modify_3008", data);
					}
				}
			}
		}
	}
}
