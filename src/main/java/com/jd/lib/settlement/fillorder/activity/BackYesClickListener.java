/*
 * Confirming button of the back-confirmation dialog. It runs the activity's back handling, tracks
 * the "yes" click with the SKU parameter, and closes the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class BackYesClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    BackYesClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Back handling runs before tracking, so the tracked click follows the navigation call.
        this.activity.onTitleBack();
        this.activity.onClickEventWithPageId("Neworder_BackYes", "", NewFillOrderActivity.getSkuParam(this.activity), "SettleAccounts_OrderNew");
        this.dialog.dismiss();
    }
}
