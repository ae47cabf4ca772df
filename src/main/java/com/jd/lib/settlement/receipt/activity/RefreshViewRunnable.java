package com.jd.lib.settlement.receipt.activity;

/**
 * The invoice options could not be loaded: the editor shows its blank page with a retry.
 */
final class RefreshViewRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshViewRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.setupTitleBar();
        }
    }
}
