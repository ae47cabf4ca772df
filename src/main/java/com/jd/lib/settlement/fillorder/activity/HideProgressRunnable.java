/*
 * When the payment password dialog is showing, hides its progress bar. It closes the dialog for
 * short-password orders and then re-enables the dialog's buttons.
 */
package com.jd.lib.settlement.fillorder.activity;

final class HideProgressRunnable implements Runnable {
    final NewFillOrderActivity activity;

    HideProgressRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.passwordDialog != null && this.activity.passwordDialog.isShowing()) {
            // Short-password orders close the dialog; others keep it open so the password can be
            // entered again.
            if (this.activity.currentOrder.isShortPwd) {
                this.activity.passwordDialog.hideProgressBar();
                this.activity.passwordDialog.dismiss();
            } else {
                this.activity.passwordDialog.hideProgressBar();
            }
            NewFillOrderActivity.enableDialogButtons(this.activity.passwordDialog);
        }
    }
}
