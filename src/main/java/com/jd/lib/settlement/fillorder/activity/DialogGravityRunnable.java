package com.jd.lib.settlement.fillorder.activity;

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
        // 17 is Gravity.CENTER, which centres the message text.
        this.dialog.messageView.setGravity(17);
    }
}
