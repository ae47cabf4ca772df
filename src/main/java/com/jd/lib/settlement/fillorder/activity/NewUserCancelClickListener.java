/*
 * Cancel handler for the new-user prompt that finishes the activity, logs the cancel under the
 * same event name BackKeyListener uses, then closes the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class NewUserCancelClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;

    NewUserCancelClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.onClickEventWithPageId("Neworder_NewUser_Cancel", "", NewFillOrderActivity.getSkuParam(activity), "SettleAccounts_OrderNew");
        dialog.dismiss();
    }

}
