/*
 * Posted by PayCallbackListener.start to show the loading dialog with a title. It creates the
 * single OrderLoadingDialog in MixPayMentActivity.loadingDialog on first use, which
 * DismissLoadingDialogTask later hides, so both tasks act on one instance.
 */
package com.jd.lib.settlement.completeorder.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.weltetia.common.ui.OrderLoadingDialog;

final class LoadingDialogTitleTask implements Runnable {
    final MixPayMentActivity activity;
    final String title;

    LoadingDialogTitleTask(final MixPayMentActivity activity, final String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new OrderLoadingDialog(activity, R.style.settlement_jd_Theme_Translucent);
        }
        // An empty title keeps whatever title the dialog already had.
        if (!TextUtils.isEmpty(title)) {
            activity.loadingDialog.setTitle(title);
        }
        {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
        }
    }
}
