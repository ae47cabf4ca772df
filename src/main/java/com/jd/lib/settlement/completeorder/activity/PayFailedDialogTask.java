/*
 * Posted by PayCallbackListener.failed to show a two-button dialog after a payment fails. The left
 * button retries through ContinuePayClickListener and the right opens the order list through
 * CheckOrderClickListener. Both receive this task and reach the activity through it. Any Throwable
 * while building or showing the dialog is caught, leaving no dialog; the trace is printed only
 * when Log.E is set.
 */
package com.jd.lib.settlement.completeorder.activity;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class PayFailedDialogTask implements Runnable {
    final MixPayMentActivity activity;

    PayFailedDialogTask(final MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final String title = activity.getString(R.string.settlement_fill_order_do_pay_failed);
        try {
            final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, title, activity.getString(R.string.settlement_fill_order_do_pay_continue), activity.getString(R.string.settlement_fill_order_do_pay_check_order));
            dialog.setOnDismissListener(new PayFailedDismissListener(this));
            dialog.setOnLeftButtonClickListener(new ContinuePayClickListener(this, dialog));
            dialog.setOnRightButtonClickListener(new CheckOrderClickListener(this, dialog));
            dialog.show();
        } catch (Throwable throwable) {
            if (Log.E) {
                throwable.printStackTrace();
            }
        }
    }
}
