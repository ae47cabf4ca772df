/*
 * Clears the activity's dialogShowing flag when the bean-error dialog closes, so later guarded
 * dialogs can open.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class JdBeanErrorDismissListener implements DialogInterface.OnDismissListener {
    final JdBeanErrorRunnable owner;

    JdBeanErrorDismissListener(JdBeanErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.activity.dialogShowing = false;
    }
}
