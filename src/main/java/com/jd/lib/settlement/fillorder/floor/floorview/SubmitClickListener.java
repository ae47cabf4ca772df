/*
 * Forwards a tap on the submit button to the floor callback as the "modify_17" result with no
 * bundle.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.view.View;

final class SubmitClickListener implements View.OnClickListener
{
	final SubmitPriceFloor floor;

	SubmitClickListener(SubmitPriceFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onClick(View v)
	{
		// Repeated taps are held back by the floor making the button unclickable while floors
		// refresh.
		this.floor.getCallback().onBundleResult("modify_17", (Bundle) null);
	}
}
