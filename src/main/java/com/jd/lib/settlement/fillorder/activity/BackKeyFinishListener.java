/*
 * Key listener for dialogs opened by SubmitOrderRunnable: pressing Back closes the dialog and ends
 * the fill-order activity.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyFinishListener implements DialogInterface.OnKeyListener {
    final SubmitOrderRunnable owner;
    final Dialog dialog;

    BackKeyFinishListener(SubmitOrderRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back dismisses the dialog, then finishes the activity. Other keys are not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            // The activity is reached through the owning runnable's activity field, not held
            // directly.
            this.owner.activity.finish();
            consumed = true;
        }
        return consumed;
    }
}
