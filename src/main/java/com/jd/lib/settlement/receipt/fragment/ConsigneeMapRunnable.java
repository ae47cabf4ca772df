/*
 * Copies a consignee's name, phone and street address into the recipient fields of the normal
 * invoice form. It then stores the consignee as the form's current address and shows that
 * address's region.
 */
package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;

/**
 * Fills the invoice recipient's fields of the normal invoice form from a consignee.
 */
final class ConsigneeMapRunnable implements Runnable {
    final NormalInvoiceDialogFragment fragment;
    final GiftInvoiceConsigneeMap consigneeMap;

    ConsigneeMapRunnable(NormalInvoiceDialogFragment fragment, GiftInvoiceConsigneeMap consigneeMap) {
        this.fragment = fragment;
        this.consigneeMap = consigneeMap;
    }

    @Override
    public void run() {
        fragment.mInvoicePutTypeName.setText(consigneeMap.getConsigneeName());
        fragment.mInvoicePutTypePhone.setText(consigneeMap.getConsigneePhone());
        fragment.mInvoicePutTypeDetailAddress.setText(consigneeMap.getConsigneeAddress());
        // The region text is read back from the form's current address after this update, so these
        // two lines must stay in this order.
        fragment.updateAddressGlobal(consigneeMap);
        fragment.mInvoicePutTypeRegion.setText(AddressFormatUtil.formatRegion(fragment.getCurrAddressGlobal()));
    }
}
