/*
 * Copies the consignee's name, phone and address into the normal invoice's separate send fields,
 * then applies the map to the activity. Last, it sets the normal region text from the activity's
 * global address. No value is checked first, so an empty or null value replaces whatever the field
 * held.
 */
package com.jd.lib.settlement.receipt.activity;

import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;

/**
 * Fills the invoice recipient of a normal invoice sent separately from the put type's consignee.
 */
final class ConsigneeMapRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final GiftInvoiceConsigneeMap consigneeMap;

    ConsigneeMapRunnable(ReceiptInfoEditNewActivity activity, GiftInvoiceConsigneeMap consigneeMap) {
        this.activity = activity;
        this.consigneeMap = consigneeMap;
    }

    @Override
    public void run() {
        activity.invoicePutConsigneeName.setText(consigneeMap.getConsigneeName());
        activity.invoicePutConsigneePhone.setText(consigneeMap.getConsigneePhone());
        activity.invoicePutDetailAddress.setText(consigneeMap.getConsigneeAddress());
        activity.applyConsigneeMap(consigneeMap);
        activity.normalRegionPresenter.setRegionName(AddressFormatUtil.formatRegion(activity.getAddressGlobal()));
    }
}
