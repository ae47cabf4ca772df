/*
 * Handles a click on one of the address-cache dialog's buttons, picking the action from the type
 * given at construction, then dismisses the dialog in every case. Type 0 logs a click and calls
 * openNewAddressPage when the activity has any selectable address, and otherwise calls
 * openAddressSelectPage. Type 1 only logs a click. Any other type just dismisses.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AddressCacheDialogClickListener implements android.view.View.OnClickListener {
    final NewFillOrderActivity activity;
    final int type;
    final JDDialog dialog;

    AddressCacheDialogClickListener(NewFillOrderActivity activity, int type, JDDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            if (activity.selectableAddressCount > 0) {
                activity.onClickEventWithPageId("Neworder_AddressCacheProblem", "SettleAccounts_OrderNew");
                NewFillOrderActivity.openNewAddressPage(activity);
            } else {
                NewFillOrderActivity.openAddressSelectPage(activity);
            }
        } else if (type == 1) {
            activity.onClickEventWithPageId("Neworder_IncompleteInformation", "SettleAccounts_OrderNew");
        }
        dialog.dismiss();
    }
}
