/*
 * Clears dialogShowing when the presale-agreement dialog closes, so later guarded dialogs can
 * open.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class PresellDismissListener implements DialogInterface.OnDismissListener {
    final PresellDialogRunnable owner;

    PresellDismissListener(PresellDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.activity.dialogShowing = false;
    }
}
