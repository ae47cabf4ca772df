/*
 * Centers the presale dialog's message text; PresellDialogRunnable posts it onto the message view,
 * so it runs later from that view's queue.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

final class DialogGravityRunnable implements Runnable {
    final PresellDialogRunnable owner;
    final JDDialog dialog;

    DialogGravityRunnable(PresellDialogRunnable owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.messageView.setGravity(Gravity.CENTER);
    }
}
