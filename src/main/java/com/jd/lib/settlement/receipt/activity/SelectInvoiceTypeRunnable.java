/*
 * Sets each type-specific section's visibility from the type id; only type 1 lets the title follow
 * the chosen contents, and every other id hides the title and the gift address.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

/**
 * Shows the sections of the chosen invoice type: 1 normal, 2 VAT, 3 electronic.
 */
final class SelectInvoiceTypeRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final int invoiceType;

    SelectInvoiceTypeRunnable(ReceiptInfoEditNewActivity activity, int invoiceType) {
        this.activity = activity;
        this.invoiceType = invoiceType;
    }

    @Override
    public void run() {
        boolean vat = invoiceType == 2;
        boolean electro = invoiceType == 3;
        // Type 2 swaps the content section for the qualification, VAT content and consignee
        // sections; types 1 and 3 keep the content section.
        activity.invoiceContentLayout.setVisibility(vat ? View.GONE : View.VISIBLE);
        activity.vatQualificationLayout.setVisibility(vat ? View.VISIBLE : View.GONE);
        activity.vatContentLayout.setVisibility(vat ? View.VISIBLE : View.GONE);
        activity.consigneeInfoLayout.setVisibility(vat ? View.VISIBLE : View.GONE);
        activity.electroTypeLayout.setVisibility(electro ? View.VISIBLE : View.GONE);
        activity.receiveInfoLayout.setVisibility(electro ? View.VISIBLE : View.GONE);
        if (invoiceType == 1) {
            // Called directly, not posted, so the title visibility is settled in this same pass.
            new UpdateLayoutRunnable(activity).run();
        } else {
            activity.titleLayout.setVisibility(View.GONE);
            activity.giftSendAddressView.setVisibility(View.GONE);
        }
    }
}
