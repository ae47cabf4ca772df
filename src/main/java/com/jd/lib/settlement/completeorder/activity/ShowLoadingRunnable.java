/*
 * Shows the activity's loading dialog.
 */
package com.jd.lib.settlement.completeorder.activity;

/**
 * 显示加载框，首次使用时创建
 */
final class ShowLoadingRunnable implements Runnable {

    final CompleteOrderActivity activity;

    ShowLoadingRunnable(CompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // createLoadingDialog must assign loadingDialog, since the next line uses it at once; the
        // isShowing check stops a repeat call from showing it twice.
        if (activity.loadingDialog == null) {
            activity.createLoadingDialog();
        }
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
