/*
 * Opens the shipping-method dialog on a debounced tap and records an analytics event keyed by
 * vendor data and name.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class ShipClickListener extends DebouncedClickListener
{
	final ShipFloor floor;

	ShipClickListener(ShipFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onThrottledClick(View v)
	{
		this.floor.startShipFragmentDialog();
		// The event value is the vendor key built from the floor's vendor data and name
		// description.
		FillOrderMtaUtil.sendClickCommonData("Neworder_Shipway", SettlementOrderUtils.buildVenderKey(this.floor.mVenderData, this.floor.mNameDes), OrderUtils.buildOrderTag(this.floor.mNewCurrentOrder), "SettleAccounts_OrderNew");
	}
}
