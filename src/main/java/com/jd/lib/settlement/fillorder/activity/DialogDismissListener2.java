/*
 * Dismiss listener for dialogs opened from SubmitOrderRunnable; it reaches the activity through
 * that owner rather than holding it.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    final SubmitOrderRunnable owner;

    DialogDismissListener2(SubmitOrderRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Same as SubmitDismissListener: clear dialogShowing first, then call checkBeanError.
        this.owner.activity.dialogShowing = false;
        this.owner.activity.checkBeanError();
    }
}
