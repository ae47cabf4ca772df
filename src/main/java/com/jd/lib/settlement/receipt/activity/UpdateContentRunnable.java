/*
 * Sets the arrow icon from the expanded flag, then sets the visibility of every child of the
 * general container in turn.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.R;

/**
 * Shows all general contents when expanded, else the first three, with the arrow to match.
 */
final class UpdateContentRunnable implements Runnable {
    static final int COLLAPSED_ROWS = 3;
    final ReceiptInfoEditNewActivity activity;

    UpdateContentRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.moreContentIcon.setImageDrawable(activity.getResources().getDrawable(activity.contentExpanded
                ? R.drawable.more_invoice_content_icon_up : R.drawable.more_invoice_content_icon_down));
        int count = activity.generalRadioContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child is set on every run, so collapsing hides what expanding showed: with 5
            // children collapsed, indexes 0 to 2 stay visible and 3 and 4 are gone.
            activity.generalRadioContainer.getChildAt(i).setVisibility(activity.contentExpanded || i < COLLAPSED_ROWS ? View.VISIBLE : View.GONE);
        }
    }
}
