/*
 * Dismiss listener that sets dialogShowing back to false so the payment-failed dialog can be shown
 * again.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class ResetFlagDismissListener implements DialogInterface.OnDismissListener {

    final NewFillOrderActivity activity;

    ResetFlagDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.dialogShowing = false;
    }

}
