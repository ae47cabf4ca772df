/*
 * Animates the scroll view to the stored vertical offset at horizontal position 0; the offset is
 * fixed when the runnable is built.
 */
package com.jd.lib.settlement.receipt.activity;

/**
 * Scrolls the invoice editor to an offset.
 */
final class ScrollOffsetRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final int offset;

    ScrollOffsetRunnable(ReceiptInfoEditNewActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, offset);
    }
}
