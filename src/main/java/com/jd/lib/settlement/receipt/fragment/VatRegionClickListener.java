package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

/**
 * The region of the VAT invoice recipient: opens the region picker.
 */
final class VatRegionClickListener implements View.OnClickListener {
    final VatInvoiceDialogFragment fragment;

    VatRegionClickListener(VatInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.jumpSelectAddressActivity();
    }
}
