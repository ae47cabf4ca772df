/*
 * Shows a one-button bean-error dialog unless another guarded dialog is already up. It marks
 * dialogShowing, wires the dismiss and confirm listeners, and hands the dialog to trackDialog.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class JdBeanErrorRunnable implements Runnable {
    final NewFillOrderActivity activity;

    JdBeanErrorRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String message = activity.getString(R.string.settlement_fill_order_jd_bean_error);
        try {
            // The dialog is built before the guard is checked, so it is created even when it will
            // not be shown.
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, message, activity.getString(R.string.settlement_remove_to_cart_button_str_2));
            // Only one flagged dialog at a time; the dismiss listener clears this flag again.
            if (!activity.dialogShowing) {
                activity.dialogShowing = true;
                dialog.setOnDismissListener(new JdBeanErrorDismissListener(this));
                dialog.setOnLeftButtonClickListener(new JdBeanErrorConfirmListener(this, dialog));
                dialog.show();
                // trackDialog receives the dialog only after show() has been called.
                NewFillOrderActivity.trackDialog(activity, dialog);
            }
        } catch (Throwable t) {
            if (Log.E) {
                t.printStackTrace();
            }
        }
    }
}
