/*
 * Stores the picked address in vatAddress first, then has applyRegion update the activity for the
 * VAT invoice type with that same address.
 */
package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * A region picked for the VAT invoice recipient.
 */
final class VatRegionCallback implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    VatRegionCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AddressGlobal address) {
        activity.vatAddress = address;
        ReceiptInfoEditNewActivity.applyRegion(activity, activity.invoiceTypeVat, address);
    }
}
