/*
 * Empties the remark input and puts focus back in it so the user can type a new remark at once.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

final class RemarkClearListener implements View.OnClickListener
{
	final RemarkFloor floor;

	RemarkClearListener(RemarkFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onClick(View v)
	{
		this.floor.mEditTextMarkContent.getText().clear();
		this.floor.mEditTextMarkContent.requestFocus();
	}
}
