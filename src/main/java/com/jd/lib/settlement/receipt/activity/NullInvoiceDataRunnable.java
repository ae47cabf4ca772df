package com.jd.lib.settlement.receipt.activity;

/**
 * The invoice options could not be loaded: the screen shows its blank page with a retry.
 */
final class NullInvoiceDataRunnable implements Runnable {
    final InvoiceInfoEditActivity activity;

    NullInvoiceDataRunnable(InvoiceInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.queryInvoiceAllData(null);
        }
    }
}
