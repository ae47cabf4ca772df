/*
 * Passes the activity's invoice info and that info's function id to showNotice; invoiceInfo is
 * read when run, not when built.
 */
package com.jd.lib.settlement.receipt.activity;

/**
 * Shows the notice of the invoice options.
 */
final class NoticeRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    NoticeRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.showNotice(activity.invoiceInfo, activity.invoiceInfo.getFunctionId());
    }
}
