/*
 * Saves the current remark text into the floor data's remark map under the vendor id, so each
 * vendor keeps its own remark.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;


final class RemarkSaveTask implements Runnable
{
	final RemarkFloor floor;

	RemarkSaveTask(RemarkFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void run()
	{
		// With an empty vendor id nothing is stored; a later run for the same vendor overwrites
		// the earlier text.
		if (!TextUtils.isEmpty(this.floor.mVenderId))
		{
			this.floor.mFloorData.getRemarkData().put(this.floor.mVenderId, this.floor.getRemarkTextContent());
		}
	}
}
