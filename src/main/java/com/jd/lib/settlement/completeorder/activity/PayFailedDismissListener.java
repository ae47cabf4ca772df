/*
 * Set as the dismiss listener of the payment-failure dialog; its onDismiss takes no action, so
 * dismissing triggers nothing further.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.content.DialogInterface;

final class PayFailedDismissListener implements DialogInterface.OnDismissListener {

    final PayFailedDialogTask task;

    PayFailedDismissListener(final PayFailedDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
