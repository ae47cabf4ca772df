/*
 * Opens the lowest-price rule of the seckill floor, using the debounced click base class so quick
 * repeated taps are dropped.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

final class SeckillLowestPriceListener extends DebouncedClickListener
{
	final SeckillPromotionFloor floor;

	SeckillLowestPriceListener(SeckillPromotionFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onThrottledClick(View v)
	{
		this.floor.showLowestPriceRule();
	}
}
