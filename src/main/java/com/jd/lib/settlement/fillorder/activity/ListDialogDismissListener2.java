/*
 * When the list dialog is dismissed, calls dismiss on the stored dialog and starts a cart sync
 * with a null listener.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDListDialog;

final class ListDialogDismissListener2 implements DialogInterface.OnDismissListener {

    final NewFillOrderActivity activity;
    /**
     * The dialog this listener closes, kept apart from the DialogInterface passed to onDismiss.
     */
    final JDListDialog dialog;

    ListDialogDismissListener2(NewFillOrderActivity activity, JDListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
        NewFillOrderActivity.syncCartWith(activity, null);
    }

}
