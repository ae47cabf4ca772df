/*
 * When the list dialog is cancelled, it is dismissed and a cart sync starts with null passed as
 * the listener.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class ListDialogCancelListener implements DialogInterface.OnCancelListener {

    final NewFillOrderActivity activity;

    ListDialogCancelListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        NewFillOrderActivity.syncCartWith(activity, null);
    }

}
