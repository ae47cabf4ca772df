package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Shows all invoice contents of a solid card order, or only the first ones again.
 */
final class MoreContentClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    MoreContentClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentExpanded = !activity.contentExpanded;
        ReceiptInfoEditNewActivity.postUpdateContent(activity);
    }
}
