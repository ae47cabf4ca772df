/*
 * Left-button handler for the dialog built by AddressPopupRunnable that opens the address editor,
 * closes the dialog and logs the click.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AddressEditClickListener implements View.OnClickListener {

    /**
     * The activity is reached through the runnable that built the dialog, not held directly.
     */
    final AddressPopupRunnable task;
    final JDDialog dialog;

    AddressEditClickListener(AddressPopupRunnable task, JDDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NewFillOrderActivity.openAddressEditorPage(task.activity);
        dialog.dismiss();
        task.activity.onClickEventWithPageId("Neworder_AddressUpdateGotoEdit", "SettleAccounts_OrderNew");
    }

}
