/*
 * Handles the leave button of the sale-countdown dialog: it records the click, closes the dialog
 * and, when its context is an Activity, finishes that page.
 */
package com.jd.lib.settlement.fillorder.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Leaving despite the countdown: the dialog closes and so does the page.
 */
final class CountdownConfirmListener implements View.OnClickListener {
    final CountdownDialog owner;
    final Context context;

    CountdownConfirmListener(CountdownDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(context, "Neworder_SaleCountdownPopup_Leave", context.getClass().getSimpleName(),
                "SettleAccounts_OrderNew");
        owner.dialog.dismiss();
        // A context that is not an Activity cannot be finished, so in that case only the dialog
        // closes.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
