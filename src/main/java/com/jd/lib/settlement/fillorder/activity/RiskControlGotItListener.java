/*
 * Click handler for the risk control dialog's "got it" button: it closes the dialog if shown,
 * sends a click event, then posts the activity's refresh runnable.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.JDDialog;

final class RiskControlGotItListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    RiskControlGotItListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        // The null and isShowing checks let the handler run even if the dialog was never built or
        // is already closed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        FillOrderMtaUtil.sendClickWithPageId("Neworder_RiskControlPopup_Gotit", "SettleAccounts_OrderNew");
        this.activity.post(this.activity.refreshRunnable);
    }
}
