/*
 * Click handler for a check dialog button that opens the address list page, closes the dialog and
 * logs the click with the popup mode as a parameter.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;

// View.OnClickListener
final class AddressChangeClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDCheckDialog dialog;

    AddressChangeClickListener(NewFillOrderActivity activity, JDCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        //直接跳地址列表页
        NewFillOrderActivity.openNewAddressPage(activity);
        dialog.dismiss();
        // skuPopupMode is turned into a string by concatenating it with an empty string before it
        // is logged.
        activity.onClickEventWithPageId("Neworder_AddressChange", activity.skuPopupMode + "", "", "SettleAccounts_OrderNew");
    }

}
