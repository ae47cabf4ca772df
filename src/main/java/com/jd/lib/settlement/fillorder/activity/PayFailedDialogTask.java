/*
 * Shows a two-button payment-failed dialog unless the activity's dialogShowing flag is set. The
 * left button retries payment and the right button opens the order detail. Three dismiss listeners
 * in this package clear the same flag.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

// Runnable
final class PayFailedDialogTask implements Runnable {

    final NewFillOrderActivity activity;

    PayFailedDialogTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String title = activity.getString(R.string.settlement_fill_order_do_pay_failed);
        try {
            // The dialog is created before the flag is checked, so it is built even when it will
            // not be shown.
            JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, title,
                    activity.getString(R.string.settlement_fill_order_do_pay_continue),
                    activity.getString(R.string.settlement_fill_order_do_pay_check_order));
            // 显示过就不要再显示一次
            if (!activity.dialogShowing) {
                NewFillOrderActivity.trackDialog(activity, jdDialog);
                jdDialog.setOnLeftButtonClickListener(new PayContinueClickListener(this, jdDialog));
                jdDialog.setOnRightButtonClickListener(new PayCheckOrderClickListener(this, jdDialog));
                jdDialog.show();
            }
        } catch (Throwable e) {
            // Any failure while building or showing the dialog is swallowed, and the stack trace
            // prints only when Log.E is set.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

}
