/*
 * Listens only for taps on the service explanation icon, opens the change-service dialog and then
 * records a click event.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class ChangeServiceClickListener implements View.OnClickListener
{
	final ReturnableFloor floor;

	ChangeServiceClickListener(ReturnableFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onClick(View v)
	{
		// Other views that share this listener are ignored.
		if (v.getId() == R.id.change_service_image_explain)
		{
			this.floor.showChangeServiceDialog();
			FillOrderMtaUtil.sendClickWithPageId("Neworder_CustomerServiceInfo", "SettleAccounts_OrderNew");
		}
	}
}
