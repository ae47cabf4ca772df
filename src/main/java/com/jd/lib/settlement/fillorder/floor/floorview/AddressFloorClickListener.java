/*
 * Sends taps on the address floor's views to the address list or the new-address screen, using the
 * floor's current order and its giftbuy flag. Taps reach this class through onThrottledClick,
 * which the debounced base listener calls.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;

final class AddressFloorClickListener extends com.jd.lib.settlement.click.DebouncedClickListener {

    final com.jd.lib.settlement.fillorder.floor.floorview.AddressFloor floor;

    AddressFloorClickListener(com.jd.lib.settlement.fillorder.floor.floorview.AddressFloor floor) {
        this.floor = floor;
    }

    @Override
    public final void onThrottledClick(android.view.View view) {
        // Each branch below reads the current order, so a tap made before order data arrives does
        // nothing.
        if (floor.mNewCurrentOrder == null) {
            return;
        }
        int vid = view.getId();
        if(vid == R.id.layout_receiver_info) { //地址
            //修改地址
            com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil.sendClickCommonData("Neworder_Address", TextUtils.isEmpty(floor.mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg) ? "NULL" : floor.mNewCurrentOrder.getNewCurrentOrderAddress().pickDIscountMsg, OrderUtils.getMtaParam(floor.mNewCurrentOrder), "SettleAccounts_OrderNew");
            // The giftbuy flag only chooses which request code is passed on, and every branch uses
            // the same pair of codes.
            if (floor.giftbuy){
                floor.startAddressListActvity(11102);
            }else{
                floor.startAddressListActvity(11100);
            }
        } else if (vid == R.id.layout_receiver_address_reminder_ll) {
            // When the address list is empty, the user goes straight to new-address entry instead
            // of the address list.
            if (floor.mNewCurrentOrder.getAddreList().size() != 0) {
                if (floor.giftbuy){
                    floor.startAddressListActvity(11102);
                }else{
                    floor.startAddressListActvity(11100);
                }
            } else {
                // 没有地址时直接新建地址
                if(floor.giftbuy){
                    floor.gotoNewAddress(11102);
                }else{
                    floor.gotoNewAddress(11100);
                }
            }
        }
    }
}
