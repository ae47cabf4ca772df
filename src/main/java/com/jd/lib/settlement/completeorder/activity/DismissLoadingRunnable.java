/*
 * Hides the activity's shared loading dialog, doing nothing if it was never created or is already
 * hidden.
 */
package com.jd.lib.settlement.completeorder.activity;

/**
 * 关闭加载框
 */
final class DismissLoadingRunnable implements Runnable {

    final CompleteOrderActivity activity;

    DismissLoadingRunnable(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
