/*
 * Treats the back key on a dialog as a cancel: closes the dialog if it is showing, logs the cancel
 * with the sku parameter, and finishes the activity.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weltetia.common.ui.JDDialog;

// DialogInterface.OnKeyListener
final class BackKeyListener implements DialogInterface.OnKeyListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;

    BackKeyListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            activity.onClickEventWithPageId("Neworder_NewUser_Cancel", "", NewFillOrderActivity.getSkuParam(activity), "SettleAccounts_OrderNew");
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            // Returning true consumes the back key, so the dialog's default back handling is
            // skipped; other keys return false and keep their default handling.
            return true;
        }
        return false;
    }

}
