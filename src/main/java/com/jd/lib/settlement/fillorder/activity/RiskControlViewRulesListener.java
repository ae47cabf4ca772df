/*
 * Click handler for the risk control dialog's view-rules button: it closes the dialog if it is
 * showing, sends a click event and opens the rules URL in a web activity.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.ui.JDDialog;

final class RiskControlViewRulesListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;
    /**
     * May be null or empty; then a click only closes the dialog and records the event.
     */
    final String url;

    RiskControlViewRulesListener(NewFillOrderActivity activity, JDDialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    public final void onClick(View v) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        FillOrderMtaUtil.sendClickWithPageId("Neworder_RiskControlPopup_ViewRules", "SettleAccounts_OrderNew");
        Activity baseActivity = this.activity.getThisActivity();
        String riskControlUrl = this.url;
        // The web page opens only when there is both a non-empty URL and a host activity;
        // otherwise nothing is launched.
        if (!TextUtils.isEmpty(riskControlUrl) && baseActivity != null) {
            DeepLinkMHelper.startWebActivity(baseActivity, riskControlUrl);
        }
    }
}
