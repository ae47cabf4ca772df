package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.receipt.InvoiceContentHelper;

/**
 * The content of the normal invoice form: a content that needs no invoice hides the title.
 */
final class InvoiceContentCallback implements InvoiceContentHelper.InvoiceContentListener {
    final NormalInvoiceDialogFragment fragment;

    InvoiceContentCallback(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int contentId) {
        fragment.updateTitleLayoutVisibility(contentId);
    }
}
