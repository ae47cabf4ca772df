/*
 * Button handler for the new-user prompt that opens the page for creating an address, logs the
 * click with the sku parameter and closes the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class NewAddressClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;

    NewAddressClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NewFillOrderActivity.openAddressCreatorPage(activity);
        activity.onClickEventWithPageId("Neworder_NewUser_CreateNewAdd", "", NewFillOrderActivity.getSkuParam(activity), "SettleAccounts_OrderNew");
        dialog.dismiss();
    }

}
