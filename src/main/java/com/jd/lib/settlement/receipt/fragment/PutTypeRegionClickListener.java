package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * The region of the invoice recipient: opens the region picker.
 */
final class PutTypeRegionClickListener implements View.OnClickListener {
    final NormalInvoiceDialogFragment fragment;

    PutTypeRegionClickListener(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.optionsInvoicePutTypeAddress(fragment.addressGlobalPut, AddressPickCallback.CODE_PUT);
    }
}
