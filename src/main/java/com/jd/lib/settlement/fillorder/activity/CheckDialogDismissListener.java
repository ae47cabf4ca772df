/*
 * Listener that dismisses a check dialog fixed at construction whenever a dismiss event arrives.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDCheckDialog;

final class CheckDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;
    final JDCheckDialog dialog;

    CheckDialogDismissListener(NewFillOrderActivity activity, JDCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onDismiss(DialogInterface dialog1) {
        // Closes the stored dialog rather than the callback argument, so the listener can sit on
        // another dialog and still close this one.
        this.dialog.dismiss();
    }
}
