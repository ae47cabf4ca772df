/*
 * Click handler for the submit button of the price-changed dialog. It dismisses the dialog first,
 * then asks the presenter to load address info, and finally logs the click under the order page
 * id.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.weltetia.common.ui.JDDialog;

final class PriceChangedSubmitListener implements android.view.View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    PriceChangedSubmitListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.getPresenter().loadAddressInfo();
        activity.onClickEventWithPageId("Neworder_ProdPriceChangedtoSubmit", "SettleAccounts_OrderNew");
    }
}
