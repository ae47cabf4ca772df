/*
 * Click handler for the "got it" button of the pin restrict dialog: it closes the held list dialog
 * and records a click event under the order page id.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDListDialog;

final class PinRestrictGotItListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDListDialog dialog;

    PinRestrictGotItListener(NewFillOrderActivity activity, JDListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
        this.activity.onClickEventWithPageId("Neworder_PinRestrictPopup_IGotIt", "SettleAccounts_OrderNew");
    }
}
