/*
 * Debounced click handler for the sender rows of GiftAddressFloor. It opens the address list or
 * the new-address screen, passing 11101 to either.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.click.DebouncedClickListener;

final class GiftAddressClickListener extends DebouncedClickListener {
    final GiftAddressFloor floorView;

    GiftAddressClickListener(GiftAddressFloor presentation) {
        this.floorView = presentation;
    }

    @Override
    public void onThrottledClick(View v) {
        // 礼物订单收件人信息为空时，只提示不跳转
        if (floorView.mNewCurrentOrder.isGiftbuy()
                && (TextUtils.isEmpty(floorView.mNewCurrentOrder.getNormalMobile()) || TextUtils.isEmpty(floorView.mNewCurrentOrder.getName()))) {
            SettlementUiUtils.showCenterToast(floorView.getResources().getString(R.string.settlement_fill_order_receiver_info_is_empty));
            return;
        }

        // The sender info row always opens the address list, whether or not the order has saved
        // addresses.
        if (v.getId() == R.id.layout_sender_info) {
            floorView.startAddressListActvity(11101);
        } else if (v.getId() == R.id.layout_sender_address_ll) {
            // An empty address list leaves nothing to choose from, so the user is sent straight to
            // creating a new address.
            if (floorView.mNewCurrentOrder.getAddreList().size() != 0) {
                floorView.startAddressListActvity(11101);
            } else {
                floorView.gotoNewAddress(11101);
            }
        }
    }
}
