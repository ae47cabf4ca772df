/*
 * Records the delivery option picked in the VAT form's type helper as the fragment's current put
 * type and name.
 */
package com.jd.lib.settlement.receipt.fragment;

import com.jd.lib.settlement.receipt.InvoiceTypeContentHelper;
import com.weltetia.common.entity.InvoicePutTypeMap;

/**
 * How the VAT invoice is delivered: the chosen put type is kept for the order.
 */
final class InvoicePutTypeSelectListener implements InvoiceTypeContentHelper.InvoiceTypeSeparateCallBack {
    final VatInvoiceDialogFragment fragment;

    InvoicePutTypeSelectListener(VatInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPutTypeSelected(InvoicePutTypeMap putType) {
        // A missing put type becomes 0, so the int field never takes a null; e.g. a map with a
        // null type and a name stores 0 and that name.
        fragment.mCurrentInvoicePutType = putType.getInvoicePutType() == null ? 0 : putType.getInvoicePutType();
        fragment.mCurrentInvoicePutName = putType.getInvoicePutName();
    }

    /**
     * The separate flag is ignored for the VAT form.
     */
    @Override
    public void separateCallBack(boolean separate) {
    }
}
