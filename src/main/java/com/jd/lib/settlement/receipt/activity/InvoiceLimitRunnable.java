package com.jd.lib.settlement.receipt.activity;

/**
 * Scrolls the invoice editor so that a touched field and the one below it are in view.
 */
final class InvoiceLimitRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final int limit;
    final int value;

    InvoiceLimitRunnable(ReceiptInfoEditNewActivity activity, int limit, int value) {
        this.activity = activity;
        this.limit = limit;
        this.value = value;
    }

    @Override
    public void run() {
        activity.invoiceLimitValue = limit;
        activity.scrollView.smoothScrollTo(0, limit + value);
    }
}
