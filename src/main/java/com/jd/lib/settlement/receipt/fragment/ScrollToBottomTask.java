package com.jd.lib.settlement.receipt.fragment;

/**
 * Scrolls the invoice dialog to a position once its layout is done.
 */
final class ScrollToBottomTask implements Runnable {
    final InvoiceInfoEditFragment fragment;
    final int scrollY;

    ScrollToBottomTask(InvoiceInfoEditFragment fragment, int scrollY) {
        this.fragment = fragment;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        fragment.smoothScrollTo(0, scrollY);
    }
}
