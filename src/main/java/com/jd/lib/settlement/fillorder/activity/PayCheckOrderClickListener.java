/*
 * Right-button handler of the payment-failed dialog built by PayFailedDialogTask that closes the
 * dialog and moves to the order detail screen.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

// View.OnClickListener
final class PayCheckOrderClickListener implements View.OnClickListener {

    final PayFailedDialogTask task;
    final JDDialog dialog;

    PayCheckOrderClickListener(PayFailedDialogTask task, JDDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        task.activity.goToOrderDetail();
    }

}
