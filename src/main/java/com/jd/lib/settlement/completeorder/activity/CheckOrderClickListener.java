/*
 * Right button of the payment-failure dialog: opens the order list from the activity held by
 * PayFailedDialogTask, then dismisses the dialog, leaving the mixed-payment page open.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.ui.JDDialog;

final class CheckOrderClickListener implements View.OnClickListener {

    final JDDialog dialog;
    final PayFailedDialogTask task;

    CheckOrderClickListener(final PayFailedDialogTask task, final JDDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DeepLinkOrderCenterHelper.startOrderList(task.activity);
        dialog.dismiss();
    }
}
