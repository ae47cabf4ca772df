package com.jd.lib.settlement.fillorder.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ActivityBackKeyListener implements DialogInterface.OnKeyListener {
    final NewFillOrderActivity activity;
    final Dialog dialog;

    ActivityBackKeyListener(NewFillOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back dismisses this dialog, finishes the activity and returns true; any
        // other key goes to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            this.activity.finish();
            consumed = true;
        }
        return consumed;
    }
}
