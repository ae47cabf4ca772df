package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class PriceChangedBackListener implements android.view.View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    PriceChangedBackListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Dismisses the dialog, passes 4000 to the callback's onValueChanged, which reloads the
        // order, then logs the back-to-see click.
        activity.dialogCallback.onValueChanged(4000);
        activity.onClickEventWithPageId("Neworder_ProdPriceChangedtoBacktoSee", "SettleAccounts_OrderNew");
    }
}
