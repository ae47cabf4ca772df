/*
 * Writes a picked address's region text into the VAT dialog's region field and keeps the dialog's
 * region-empty flag in step with that same text.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.text.TextUtils;

import com.jd.lib.settlement.receipt.listener.AddressChangeListener;

/**
 * Shows the region text of the VAT invoice recipient's address.
 */
final class VatInfoChangeNotifyListener implements AddressChangeListener {
    final VatInvoiceDialogFragment fragment;

    VatInfoChangeNotifyListener(VatInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressChanged(String address) {
        fragment.mVatInvoiceReceiverRegion.setText(address);
        // A null or empty string sets the flag true; any other text sets it false.
        fragment.isRegionEmpty = TextUtils.isEmpty(address);
    }
}
