/*
 * Finishes the activity whenever its dialog is dismissed, whether by a button, the back key or
 * code.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    final NewFillOrderActivity activity;

    FinishOnDismissListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }

}
