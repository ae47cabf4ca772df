package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * The region a gift order's invoice is sent to separately: opens the region picker at the one
 * chosen last, else at the invoice's consignee.
 */
final class SendRegionClickListener implements View.OnClickListener {
    final NormalInvoiceDialogFragment fragment;

    SendRegionClickListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.optionsInvoicePutTypeAddress(fragment.getGiftAddressGlobal(fragment.addressGlobalGift, fragment.normalInvoiceData),
                AddressPickCallback.CODE_GIFT);
    }
}
