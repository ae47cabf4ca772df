/*
 * Button handler that only closes its dialog and leaves the activity and the order state
 * unchanged.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

// View.OnClickListener
final class DismissClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;

    DismissClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
