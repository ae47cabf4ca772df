/*
 * Runnable that centers the message view's text of a dialog when run, so the caller can defer the
 * change by posting it.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.Gravity;

import com.weltetia.common.ui.JDDialog;

final class DialogCenterRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    DialogCenterRunnable(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void run() {
        // Gravity.CENTER centers the text both horizontally and vertically within the view.
        this.dialog.messageView.setGravity(Gravity.CENTER);
    }
}
