package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * A region picked for the VAT invoice recipient becomes the form's address.
 */
final class VatFillOrderAddressListener implements AddressSelectedListener {
    final VatInvoiceDialogFragment fragment;

    VatFillOrderAddressListener(VatInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressSelected(AddressGlobal address) {
        fragment.mAddressGlobalVat = address;
        fragment.optionAddressData(address);
    }
}
