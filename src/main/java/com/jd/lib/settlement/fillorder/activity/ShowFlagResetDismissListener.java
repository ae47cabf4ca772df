/*
 * Resets the activity's dialogShowing flag on dismiss, with the same effect as
 * ResetFlagDismissListener and DialogFlagResetDismissListener.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class ShowFlagResetDismissListener implements DialogInterface.OnDismissListener {

    final NewFillOrderActivity activity;

    ShowFlagResetDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.dialogShowing = false;
    }

}
