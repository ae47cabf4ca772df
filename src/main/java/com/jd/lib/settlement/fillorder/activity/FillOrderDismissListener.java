package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

/**
 * However the dialog is dismissed, the activity's overtime handling runs.
 */
final class FillOrderDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;

    FillOrderDismissListener(NewFillOrderActivity newfillorderactivity) {
        activity = newfillorderactivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        activity.addressDialogShowing = false;
    }
}
