/*
 * Registered on the submit floor's root view, it consumes taps that land on empty space.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

final class NoopClickListener implements View.OnClickListener
{
	final SubmitPriceFloor floor;

	NoopClickListener(SubmitPriceFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onClick(View v)
	{
		//拦截点击事件
	}
}
