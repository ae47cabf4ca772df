/*
 * Dismiss listener that sets the activity's addressDialogShowing flag to false when the dialog
 * closes, so the flag is true only while that dialog is open.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class FillOrderDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;

    FillOrderDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.addressDialogShowing = false;
    }
}
