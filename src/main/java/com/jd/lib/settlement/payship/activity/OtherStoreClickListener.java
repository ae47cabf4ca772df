/*
 * Opens the region picker from the tip bar's change-address button. The drawer collapses first,
 * the picker starts at the activity's current region, and its result goes to the activity's
 * addressCallback, a GlobalAddressCallback.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.ReceiptAddressPicker;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.JDAddress;

final class OtherStoreClickListener implements View.OnClickListener {

    final SelfDeliveryStoreActivity activity;

    OtherStoreClickListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.drawer.scrollToExit();
        JDAddress currentJDAddress = new JDAddress();
        // On the first click the region is built from the user address. Later clicks reuse the one
        // GlobalAddressCallback stored, so the picker reopens at the last choice.
        if (activity.globalAddress == null) {
            activity.globalAddress = new AddressGlobal();
            activity.globalAddress.parseUserAddress(activity.getUserAddress());
        }
        currentJDAddress.setAddressGlobal(activity.globalAddress);

        // 弹出地址选择框
        ReceiptAddressPicker picker = new ReceiptAddressPicker(activity, currentJDAddress, activity.addressCallback);
        String title = activity.getResources().getString(R.string.settlement_ship_select_other_store);
        picker.setMode(4);
        picker.showDialog(title);
    }
}
