/*
 * Animates the scroll view to the view's top, read when run rather than when built; getTop is
 * measured from the view's parent.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Scrolls the invoice editor to a view.
 */
final class ScrollToViewRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final View view;

    ScrollToViewRunnable(ReceiptInfoEditNewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, view.getTop());
    }
}
