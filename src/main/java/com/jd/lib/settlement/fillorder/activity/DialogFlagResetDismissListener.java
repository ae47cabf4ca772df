/*
 * Clears the activity's dialogShowing flag when a dialog is dismissed, which lets
 * PayFailedDialogTask show its dialog again.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class DialogFlagResetDismissListener implements DialogInterface.OnDismissListener {

    final NewFillOrderActivity activity;

    DialogFlagResetDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.dialogShowing = false;
    }

}
