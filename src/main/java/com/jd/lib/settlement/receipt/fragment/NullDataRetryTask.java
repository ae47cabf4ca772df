package com.jd.lib.settlement.receipt.fragment;

/**
 * The invoice options could not be loaded: the dialog shows its blank page with a retry.
 */
final class NullDataRetryTask implements Runnable {
    final InvoiceInfoEditFragment fragment;

    NullDataRetryTask(InvoiceInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.queryInvoiceAllData(null);
        }
    }
}
