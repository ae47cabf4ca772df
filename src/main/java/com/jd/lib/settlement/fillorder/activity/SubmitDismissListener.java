package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class SubmitDismissListener implements DialogInterface.OnDismissListener {
    final SubmitOrderRunnable owner;

    SubmitDismissListener(SubmitOrderRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Clears dialogShowing before calling checkBeanError, so later dialogs guarded by that flag
        // can show.
        this.owner.activity.dialogShowing = false;
        this.owner.activity.checkBeanError();
    }
}
