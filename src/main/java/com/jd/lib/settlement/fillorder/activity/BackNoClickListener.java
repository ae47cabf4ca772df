/*
 * Declining button of the back-confirmation dialog: it tracks the "no" click with the activity's
 * SKU parameter and closes the dialog, so the user stays on the page.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class BackNoClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    BackNoClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // getSkuParam is static and takes the activity explicitly.
        this.activity.onClickEventWithPageId("Neworder_BackNo", "", NewFillOrderActivity.getSkuParam(this.activity), "SettleAccounts_OrderNew");
        this.dialog.dismiss();
    }
}
