/*
 * Shows the presale-agreement dialog before submitting. It takes the order's own presale message
 * or a default string, builds a two-button dialog and centers its text. Unless a guarded dialog is
 * already up, it sets dialogShowing, wires the dismiss, think-twice and agree listeners, sends an
 * exposure and shows it.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class PresellDialogRunnable implements Runnable {
    final NewFillOrderActivity activity;

    PresellDialogRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String presellMessage;
            // The default title is used when there is no current order or its presale message is
            // null or empty.
            if (activity.currentOrder == null || TextUtils.isEmpty(this.activity.currentOrder.submitPresaleMessage)) {
                presellMessage = activity.getString(R.string.fill_order_agree_earnest_title);
            } else {
                presellMessage = activity.currentOrder.submitPresaleMessage;
            }
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, presellMessage, activity.getString(R.string.settlement_fill_order_presell_dialog_cancel), activity.getString(R.string.settlement_fill_order_presell_dialog_ok));
            // The message is set again after creation; both calls use the same text.
            dialog.setMessage(presellMessage);
            // Centering is posted to the message view's queue, so it takes effect after this
            // method returns.
            dialog.messageView.post(new DialogGravityRunnable(this, dialog));
            // When another guarded dialog is showing, this one is built but neither wired nor
            // shown.
            if (!activity.dialogShowing) {
                activity.dialogShowing = true;
                dialog.setOnDismissListener(new PresellDismissListener(this));
                dialog.setOnLeftButtonClickListener(new PresellThinkTwiceListener(this, dialog));
                dialog.setOnRightButtonClickListener(new PresellAgreeListener(this, dialog));
                // The exposure is sent before show(), and only when the dialog is actually shown.
                MtaTracker.getInstance().sendExposure(FillOrderMtaUtil.class.getSimpleName(), "SettleAccounts_OrderNew", OrderUtils.buildPresellKey(this.activity.currentOrder), "Neworder_SubmitOrder_PresellAgreementPopupExpo", "");
                dialog.show();
            }
        } catch (Throwable t) {
            if (Log.E) {
                t.printStackTrace();
            }
        }
    }
}
