package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class FlagResetDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;

    FlagResetDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Only clears dialogShowing; unlike the other dismiss listeners it does not call
        // checkBeanError.
        this.activity.dialogShowing = false;
    }
}
