/*
 * Does nothing without a VAT invoice; otherwise copies its registration fields into the
 * qualification inputs, fills the recipient, applies the VAT or the order address, sets the region
 * text and shows the VAT delivery ways, in that order.
 */
package com.jd.lib.settlement.receipt.activity;

import android.text.TextUtils;

import com.jd.lib.settlement.core.entity.invoice.VatInvoiceType;
import com.jd.lib.settlement.fillorder.util.AddressFormatUtil;

/**
 * Fills the VAT invoice: the company's qualification, the recipient (the order's consignee where
 * the invoice has none), the recipient's region and the delivery ways.
 */
final class VatInfoRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final VatInvoiceType vatInvoice;

    VatInfoRunnable(ReceiptInfoEditNewActivity activity, VatInvoiceType vatInvoice) {
        this.activity = activity;
        this.vatInvoice = vatInvoice;
    }

    @Override
    public void run() {
        if (vatInvoice == null) {
            return;
        }
        activity.companyNameContent.setText(vatInvoice.regCompanyName);
        activity.taxpayerNumView.setText(vatInvoice.regCode);
        activity.registeredAddressContent.setText(vatInvoice.regAddr);
        activity.registeredPhoneContent.setText(vatInvoice.regPhone);
        activity.bankContent.setText(vatInvoice.regBank);
        activity.bankAccountContent.setText(vatInvoice.regBankAccount);
        // Name and detail address fall back to the current order when null or empty; the phone has
        // no fallback and is copied as is.
        activity.consigneeNameEdit.setText(TextUtils.isEmpty(vatInvoice.consigneeName) ? activity.currentOrder.getName() : vatInvoice.consigneeName);
        activity.consigneePhoneEdit.setText(vatInvoice.consigneePhone);
        activity.consigneeDetailAddressEdit.setText(TextUtils.isEmpty(vatInvoice.consigneeAddress)
                ? activity.currentOrder.getAddressDetail() : vatInvoice.consigneeAddress);
        // With a province id above 0 the invoice's own address is applied; 0 or below applies the
        // current order's address.
        if (vatInvoice.provinceId > 0) {
            activity.applyVatAddress(vatInvoice);
        } else {
            activity.applyOrderAddress(activity.currentOrder);
        }
        // Formatted from activity.getAddressGlobal() only after one of the two apply calls above
        // has run.
        activity.vatRegionPresenter.setRegionName(AddressFormatUtil.formatRegion(activity.getAddressGlobal()));
        ReceiptInfoEditNewActivity.showVatPutTypes(activity, vatInvoice.getInvoiceVatPutTypeList());
    }
}
