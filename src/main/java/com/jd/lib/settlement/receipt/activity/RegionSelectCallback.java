/*
 * Stores the picked address in electroAddress, which the send-region listener prefers over the
 * consignee's when reopening the picker, then applies the region with the electronic invoice type.
 */
package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * A region picked for a gift order's invoice sent separately.
 */
final class RegionSelectCallback implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    RegionSelectCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AddressGlobal address) {
        activity.electroAddress = address;
        ReceiptInfoEditNewActivity.applyRegion(activity, activity.invoiceTypeElectro, address);
    }
}
