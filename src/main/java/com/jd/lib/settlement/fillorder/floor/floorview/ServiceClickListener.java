/*
 * Handles a tap on the service floor: unless the floor is in exception type 2, it records an
 * analytics event with the floor's point data and posts a service action carrying the floor data.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ServiceClickListener extends DebouncedClickListener
{
	final ServiceFloor floor;

	ServiceClickListener(ServiceFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onThrottledClick(View v)
	{
		if (this.floor.exceptionType != 2)
		{
			// The service floor object goes into the bundle as a Serializable under
			// "service_data".
			Bundle data = new Bundle();
			data.putSerializable("service_data", this.floor.serviceFloor);

			MtaTracker.getInstance();
			JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication().getBaseContext(), "Neworder_Service", this.floor.serviceFloor.pointData, "onClick",
					ServiceFloor.class.getSimpleName(), OrderUtils.buildOrderTag(this.floor.mNewCurrentOrder), "", "", "SettleAccounts_OrderNew", "");

			// The point data is stored in the floor's JSON object before the post, so whatever
			// handles the action can already read it.
			this.floor.getJSONObject().put("serviceMtaData", this.floor.serviceFloor.pointData);
			this.floor.post("action_2010", data);
		}
	}
}
