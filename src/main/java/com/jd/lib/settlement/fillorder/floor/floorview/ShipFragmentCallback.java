/*
 * Receives the fragment callback from the shipping dialog and posts the shipping modify event to
 * the floor unless it has been destroyed.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.support.v4.app.Fragment;

import com.jd.lib.settlement.receipt.listener.FragmentListener;

final class ShipFragmentCallback implements FragmentListener
{
	final ShipFloor floor;

	ShipFragmentCallback(ShipFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void accept(Fragment fragment)
	{
		// The fragment argument is not read; only the floor's destroyed state decides whether the
		// event is posted.
		if (!this.floor.mIsDestroy)
		{
			this.floor.post("modify_3007");
		}
	}
}
