/*
 * Confirm button of the address-switch check dialog. It turns the holder's UserAddress into the
 * activity's userInfo through AddressUtil. It then calls modifyReceiverData, and tracks the click
 * and dismisses the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.jd.lib.settlement.fillorder.adapter.AddressHolder;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.corelib.utils.Log;

final class AddressSwitchConfirmListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final AddressHolder addressHolder;
    final JDCheckDialog dialog;

    AddressSwitchConfirmListener(NewFillOrderActivity activity, AddressHolder holder, JDCheckDialog dialog) {
        this.activity = activity;
        this.addressHolder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Any exception from the conversion or from modifyReceiverData is swallowed, with its
        // trace printed only when Log.D is set. Tracking and dismissal below still run.
        try {
            // A holder whose address is not a UserAddress skips the update but still tracks the
            // click and closes the dialog.
            if (this.addressHolder.getAddress() instanceof UserAddress) {
                UserAddress address = (UserAddress) this.addressHolder.getAddress();
                if (address != null) {
                    this.activity.userInfo = AddressUtil.getUpdateUserInfo(address);
                    this.activity.modifyReceiverData();
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        this.activity.onClickEventWithPageId("Neworder_AddressSwitch", "SettleAccounts_OrderNew");
        this.dialog.dismiss();
    }
}
