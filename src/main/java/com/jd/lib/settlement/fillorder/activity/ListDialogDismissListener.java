/*
 * Dismiss listener that closes a held list dialog and, when the flag given at construction is
 * true, unregisters the presenter's order listener.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.weltetia.common.ui.JDListDialog;

final class ListDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;
    final JDListDialog dialog;
    /**
     * Fixed per instance; when false, dismissal only closes the dialog and leaves the presenter's
     * listener registered.
     */
    final boolean reloadOnDismiss;

    ListDialogDismissListener(NewFillOrderActivity activity, JDListDialog dialog, boolean reloadOnDismiss) {
        this.activity = activity;
        this.dialog = dialog;
        this.reloadOnDismiss = reloadOnDismiss;
    }

    public final void onDismiss(DialogInterface dialog1) {
        this.dialog.dismiss();
        if (this.reloadOnDismiss) {
            this.activity.getPresenter().unregisterOrderListener();
        }
    }
}
