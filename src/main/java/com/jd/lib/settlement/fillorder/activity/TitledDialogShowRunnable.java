/*
 * Shows the activity's loading dialog, building it on first use, setting its title when one is
 * given, and skipping the show call if the dialog is already visible.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.text.TextUtils;

// Runnable
final class TitledDialogShowRunnable implements Runnable {

    final NewFillOrderActivity activity;
    final String title;

    TitledDialogShowRunnable(NewFillOrderActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog == null) {
            NewFillOrderActivity.createLoadingDialog(activity);
        }
        if (!TextUtils.isEmpty(title)) {
            activity.loadingDialog.setTitle(title);
        }
        // The isShowing check stops repeated posts from showing the same dialog twice.
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

}
