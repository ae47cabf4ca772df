package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class NewAddressCancelListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    NewAddressCancelListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Declining only tracks the click and closes the dialog; openAddressCreatorPage is not called.
        this.activity.onClickEventWithPageId("Neworder_NewAddressCancel", "SettleAccounts_OrderNew");
        this.dialog.dismiss();
    }
}
