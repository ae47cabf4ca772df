/*
 * Dismiss listener installed by BaseOrderDialog.bindDialog. When the dialog is dismissed, it calls
 * dismiss on the JDDialog it was built with, the same dialog it listens to.
 */
package com.jd.lib.settlement.base.dialog;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDDialog;

final class DismissListener implements DialogInterface.OnDismissListener
{
    final BaseOrderDialog owner;
    final JDDialog dialog;

    DismissListener(BaseOrderDialog owner, JDDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        this.dialog.dismiss();
    }
}
