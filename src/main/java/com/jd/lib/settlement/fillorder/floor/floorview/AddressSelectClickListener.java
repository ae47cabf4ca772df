/*
 * Handles taps on the address floor, with debouncing. In gift-buy mode it first requires both the
 * receiver name and the mobile number to be filled in. It then opens either the address list or
 * the new-address page, depending on which view was tapped and whether the order already holds any
 * addresses.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;

/**
 * Extends DebouncedClickListener, so taps arrive through onThrottledClick under that base class's
 * throttling rather than through onClick.
 */
final class AddressSelectClickListener extends DebouncedClickListener
{
    final AddressFloor addressFloor;

    AddressSelectClickListener(AddressFloor addressFloor)
    {
        this.addressFloor = addressFloor;
    }

    @Override
    public final void onThrottledClick(View view)
    {
        if(addressFloor.giftbuy)
        {
            // A missing text view counts as an empty string, so the check below fails and the
            // toast is shown instead of navigating.
            String receiverName = addressFloor.mTextViewReceiverNameContent != null ? addressFloor.mTextViewReceiverNameContent.getText().toString() : "";
            String receiverMobile = addressFloor.mTextViewReceiverMobileContent != null ? addressFloor.mTextViewReceiverMobileContent.getText().toString() : "";
            if(TextUtils.isEmpty(receiverMobile) || TextUtils.isEmpty(receiverName))
            {
                SettlementUiUtils.showCenterToast(addressFloor.getResources().getString(R.string.settlement_fill_order_receiver_info_is_empty));
                return;
            }
        }
        // 11101 is the request code for the address pages
        int viewId = view.getId();
        if(viewId == R.id.layout_sender_info)
        {
            addressFloor.startAddressListActvity(11101);
        } else if(viewId == R.id.layout_sender_address_ll)
        {
            // An empty address list sends the user straight to creating a new address, because
            // there is nothing to pick from; taps on any other view id do nothing.
            if(addressFloor.mNewCurrentOrder.getAddreList().size() != 0)
                addressFloor.startAddressListActvity(11101);
                else
            addressFloor.gotoNewAddress(11101);
        }
    }
}
