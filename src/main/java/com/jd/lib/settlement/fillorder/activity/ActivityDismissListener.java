package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;

    ActivityDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Resets the shared dialogShowing flag before checkBeanError, so later dialogs guarded by it
        // can show.
        this.activity.dialogShowing = false;
        this.activity.checkBeanError();
    }
}
