/*
 * Cancel button of the address-switch check dialog: it tracks the cancel click and closes the
 * dialog, leaving the receiver data unchanged.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;

final class AddressSwitchCancelListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDCheckDialog dialog;

    AddressSwitchCancelListener(NewFillOrderActivity activity, JDCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickEventWithPageId("Neworder_AddressSwitchCancel", "SettleAccounts_OrderNew");
        this.dialog.dismiss();
    }
}
