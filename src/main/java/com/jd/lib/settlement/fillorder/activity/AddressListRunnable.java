/*
 * Handles a fetched address list on behalf of the activity. It records the forced-locate setting
 * and the total address count. It then appends to the activity's addressList each address whose
 * province and city ids both equal the activity's. Finally it sets addressChangeFlag and, when
 * that list exists, calls checkPopups.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AllAddressByPin;

import java.util.ArrayList;
import java.util.Iterator;

final class AddressListRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final AllAddressByPin addressData;

    AddressListRunnable(NewFillOrderActivity activity, AllAddressByPin data) {
        this.activity = activity;
        this.addressData = data;
    }

    @Override
    public final void run() {
        if (this.addressData != null) {
            this.activity.forceLocate = this.addressData.isOpenLocate;
            ArrayList addresses = this.addressData.getAddressList();
            if (addresses != null) {
                // Counts every returned address, including ones that fail the region match below.
                this.activity.selectableAddressCount = addresses.size();
                Iterator it = addresses.iterator();
                while (it.hasNext()) {
                    UserAddress address = (UserAddress) it.next();
                    int provinceId = address.getIdProvince();
                    int cityId = address.getIdCity();
                    // Example: with activity province 1 and city 72, an address at 1/72 is added,
                    // while 1/2800 or 2/72 is skipped.
                    if (this.activity.provinceId == provinceId && this.activity.cityId == cityId) {
                        this.activity.addressList.add(address);
                    }
                }
            }
            // addressList is not reassigned here, so checkPopups runs whenever the list exists,
            // even when no address matched.
            if (this.activity.addressList != null) {
                this.activity.addressChangeFlag = true;
                this.activity.checkPopups();
                return;
            }
            this.activity.addressChangeFlag = false;
        }
    }
}
