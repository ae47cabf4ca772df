package com.jd.lib.settlement.receipt.activity;

/**
 * Scrolls the invoice edit screen back to its top.
 */
final class ScrollToTopRunnable implements Runnable {
    final InvoiceInfoEditActivity activity;

    ScrollToTopRunnable(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
