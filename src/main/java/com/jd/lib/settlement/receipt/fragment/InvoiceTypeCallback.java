/*
 * Reacts to the normal form's delivery helper. A picked put type that carries a consignee fills
 * the recipient fields, and the separate flag is stored and toggles the recipient section.
 */
package com.jd.lib.settlement.receipt.fragment;

import android.view.View;

import com.jd.lib.settlement.receipt.InvoiceTypeContentHelper;
import com.weltetia.common.entity.InvoicePutTypeMap;

/**
 * How the normal invoice is delivered: sent separately, the recipient's fields show, filled from
 * the put type's consignee.
 */
final class InvoiceTypeCallback implements InvoiceTypeContentHelper.InvoiceTypeSeparateCallBack {
    final NormalInvoiceDialogFragment fragment;

    InvoiceTypeCallback(NormalInvoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPutTypeSelected(InvoicePutTypeMap putType) {
        // Put types without a consignee map leave the recipient fields as they are.
        if (putType.getConsigneeMap() != null) {
            fragment.showInvoicePutMapView(putType.getConsigneeMap());
        }
    }

    @Override
    public void separateCallBack(boolean separate) {
        fragment.isInvoiceTypeSeparate = separate;
        // Hidden with GONE, so the recipient section takes no space when the invoice is not sent
        // separately.
        fragment.mNormalSeparateView.setVisibility(separate ? View.VISIBLE : View.GONE);
    }
}
