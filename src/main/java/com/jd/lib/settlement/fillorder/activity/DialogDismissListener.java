/*
 * When a dialog it is registered on is dismissed, this listener dismisses the dialog captured at
 * construction, so closing that dialog also closes the held one.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final JDDialog dialog;
    final NewFillOrderActivity activity;

    DialogDismissListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
