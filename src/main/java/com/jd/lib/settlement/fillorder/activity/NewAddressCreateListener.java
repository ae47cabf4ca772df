package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class NewAddressCreateListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    NewAddressCreateListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The click is tracked before openAddressCreatorPage runs, and the dialog is dismissed after it
        // returns.
        this.activity.onClickEventWithPageId("Neworder_NewAddressCreate", "SettleAccounts_OrderNew");
        NewFillOrderActivity.openAddressCreatorPage(this.activity);
        this.dialog.dismiss();
    }
}
