/*
 * Button handler that finishes the activity and then closes the dialog, so this choice leaves the
 * fill-order screen.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class FinishDialogClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;

    FinishDialogClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        dialog.dismiss();
    }

}
