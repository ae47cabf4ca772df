/*
 * Puts the submit button back into a clickable state after it was made unclickable while floors
 * refresh.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

final class ClickableResetTask implements Runnable
{
	final SubmitPriceFloor submitPriceFloor;

	ClickableResetTask(SubmitPriceFloor submitPriceFloor)
	{
		this.submitPriceFloor = submitPriceFloor;
	}

	@Override
	public final void run()
	{
		// The button is null until the floor's views are bound, so running early does nothing.
		if (this.submitPriceFloor.submitButton != null)
		{
			this.submitPriceFloor.submitButton.setClickable(true);
		}
	}
}
