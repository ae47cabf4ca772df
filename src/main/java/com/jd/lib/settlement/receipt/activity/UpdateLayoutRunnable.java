package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Shows the invoice title while a chosen content needs an invoice: book contents -1 and -2 and
 * general content -1 need none.
 */
final class UpdateLayoutRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    UpdateLayoutRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int bookId = activity.bookRadioContainer.getSelectedId();
        boolean needBook = activity.hasBookSku && bookId != -1 && bookId != -2;
        boolean needGeneral = activity.hasCommonSku && activity.generalRadioContainer.getSelectedId() != -1;
        activity.titleLayout.setVisibility(needBook || needGeneral ? View.VISIBLE : View.GONE);
    }
}
