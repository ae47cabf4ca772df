/*
 * Routes taps on the two address views of an address floor, records an analytics event for the
 * receiver-info tap, and sends the user either to the address list or to a new-address form. Each
 * route carries a request code that depends on whether the order is a gift purchase.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;

final class AddressClickListener extends DebouncedClickListener
{
	final AddressRadiusFloor floor;

	AddressClickListener(AddressRadiusFloor floor)
	{
		this.floor = floor;
	}

	@Override
	public final void onThrottledClick(View v)
	{
		// Nothing happens while the floor has no order bound, so a tap before the order is set is
		// dropped.
		if (this.floor.mNewCurrentOrder != null)
		{
			int viewId = v.getId();
			if (viewId == R.id.layout_receiver_info)
			{
				// An empty pick-up discount message is reported as the literal "NULL", so the
				// event always has a non-empty value.
				FillOrderMtaUtil.sendClickCommonData("Neworder_Address", TextUtils.isEmpty(this.floor.mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg) ? "NULL" : this.floor.mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg, OrderUtils.buildOrderTag(this.floor.mNewCurrentOrder), "SettleAccounts_OrderNew");

				// Gift-purchase orders use request code 11102 and all other orders use 11100, in
				// both branches below.
				if (this.floor.mNewCurrentOrder.isGiftbuy())
				{
					this.floor.startAddressListActvity(11102);
				}
				else
				{
					this.floor.startAddressListActvity(11100);
				}
			}
			else if (viewId == R.id.layout_receiver_address_reminder_ll)
			{
				// With at least one saved address the user picks from the list; with none there is
				// nothing to pick, so the new-address form opens.
				if (this.floor.mNewCurrentOrder.getAddreList().size() != 0)
				{
					if (this.floor.mNewCurrentOrder.isGiftbuy())
					{
						this.floor.startAddressListActvity(11102);
					}
					else
					{
						this.floor.startAddressListActvity(11100);
					}
				}
				else
				{
					if (this.floor.mNewCurrentOrder.isGiftbuy())
					{
						this.floor.gotoNewAddress(11102);
					}
					else
					{
						this.floor.gotoNewAddress(11100);
					}
				}
			}
		}
	}
}
