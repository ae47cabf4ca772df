package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;

    ActivityDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Resets the shared dialogShowing flag before access$8400, so later dialogs guarded by it
        // can show.
        this.activity.dialogShowing = false;
        NewFillOrderActivity.access$8400(this.activity);
    }
}
