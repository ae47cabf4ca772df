/*
 * On finger-up over the remark area, records that the remark was tapped and makes both the root
 * view and the remark input focusable before focusing the input.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.MotionEvent;
import android.view.View;


final class RemarkTouchListener implements View.OnTouchListener
{
	final RemarkFloor floor;

	RemarkTouchListener(RemarkFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:
			// The REMARK_CLICK flag is stored in the floor data map for other code that reads that
			// map.
			this.floor.mFloorData.getData().put("REMARK_CLICK", true);
			this.floor.mRootView.setFocusable(true);
			this.floor.mRootView.setFocusableInTouchMode(true);
			this.floor.mEditTextMarkContent.setFocusable(true);
			this.floor.mEditTextMarkContent.setFocusableInTouchMode(true);
			this.floor.mEditTextMarkContent.findFocus();
			this.floor.mEditTextMarkContent.requestFocus();
			break;
		}
		// Returning false leaves the event unconsumed, so the input still handles the touch
		// itself, such as placing the cursor.
		return false;
	}
}
