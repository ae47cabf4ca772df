/*
 * Keeps the picked address in normalAddress, which the put-region click listener hands back to the
 * picker on its next open, then applies the region for the normal invoice type.
 */
package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * A region picked for the invoice recipient of a normal invoice.
 */
final class NormalRegionCallback implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    NormalRegionCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AddressGlobal address) {
        activity.normalAddress = address;
        ReceiptInfoEditNewActivity.applyRegion(activity, activity.invoiceTypeNormal, address);
    }
}
