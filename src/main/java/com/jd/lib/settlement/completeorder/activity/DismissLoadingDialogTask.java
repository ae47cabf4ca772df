/*
 * Posted through the activity by PayCallbackListener to hide the shared loading dialog; it does
 * nothing if the dialog was never created or is already hidden.
 */
package com.jd.lib.settlement.completeorder.activity;

final class DismissLoadingDialogTask implements Runnable {
    final MixPayMentActivity activity;

    DismissLoadingDialogTask(final MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
