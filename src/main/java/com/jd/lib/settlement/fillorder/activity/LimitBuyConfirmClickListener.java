/*
 * Confirm handler for the limit-buy prompt that clears the order's limit-buy flag, submits the
 * order and closes the dialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class LimitBuyConfirmClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    final JDDialog dialog;

    LimitBuyConfirmClickListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // With no current order nothing happens and the dialog stays open.
        if (activity.currentOrder != null) {
            activity.currentOrder.setIsLimitBuyVender(false);
            activity.submitOrder();
            dialog.dismiss();
        }
    }

}
