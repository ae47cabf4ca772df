/*
 * Handles a user toggle of a vendor's return-insurance switch: it updates the matching entry in
 * the order's freight-risk map, posts a modify event and sends an analytics string built from that
 * entry.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.jd.lib.settlement.core.entity.vender.VenderFreightRisk;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

import java.util.Map;

final class ReturnableCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final ReturnableFloor floor;

	ReturnableCheckListener(ReturnableFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Only pressed buttons count, so checks changed from code neither update the map nor post
		// events.
		if (buttonView.isPressed())
		{
			if (this.floor.mNewCurrentOrder != null)
			{
				Map<String, VenderFreightRisk> infoMap = this.floor.mNewCurrentOrder.venderFreightRiskInfos;
				String selectState = "";
				String venderID = "";
				String insuranceFee = "";
				String selectType = "";
				int insuranceType = 0;

				// The button's tag must be a VenderFreightRisk; its venderId selects which map
				// entry to update.
				if (buttonView.getTag() != null && buttonView.getTag() instanceof VenderFreightRisk)
				{
					VenderFreightRisk risk2 = (VenderFreightRisk) buttonView.getTag();
					if (infoMap != null && !infoMap.isEmpty())
					{
						// Only the first entry whose venderId matches is updated, because the loop
						// breaks at that entry.
						for (VenderFreightRisk risk : infoMap.values())
						{
							if (risk != null && TextUtils.equals(risk2.venderId, risk.venderId))
							{
								risk.selected = isChecked;
								selectState = isChecked ? "1" : "0";

								venderID = risk.venderId;
								insuranceType = risk.insuranceType;
								insuranceFee = risk.insuranceFee;

								// Vendor id "0" gives type "1" and any other vendor gives "0".
								selectType = !TextUtils.equals("0", venderID) ? "0" : "1";
								break;
							}
						}
					}
				}

				// Posted even when no entry matched; the analytics value is then "____0" because
				// every field keeps its empty default. A match for vendor "123", fee "2.00",
				// insurance type 1, checked gives "0_123_2.00_1_1".
				this.floor.post("modify_16");
				FillOrderMtaUtil.sendClickCommonData("Neworder_CustomerServiceSwitch", selectType + "_" + venderID + "_" + insuranceFee + "_" + selectState + "_" + insuranceType, "", "SettleAccounts_OrderNew");
			}
		}
	}
}
