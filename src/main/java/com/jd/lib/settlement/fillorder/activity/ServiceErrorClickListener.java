/*
 * Button handler for a service error dialog that retries the request and then closes the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ServiceErrorClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final int code;
    final JDDialog dialog;

    ServiceErrorClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        // The code is always 2012 here, so the check in onClick passes on every click.
        this.code = 2012;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (code == 2012) {
            activity.onRetry();
        }
        dialog.dismiss();
    }

}
