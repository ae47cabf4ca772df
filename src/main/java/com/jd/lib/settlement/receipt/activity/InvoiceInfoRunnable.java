/*
 * Sets up the invoice type buttons offered by the options. All three buttons are hidden first, and
 * then each key of the type map is parsed and its button is passed to setupInvoiceTypeButton. Type
 * 1 uses btnInvoiceType2, type 2 uses btnInvoiceType4 and type 3 uses btnInvoiceType3.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.jd.lib.settlement.common.utils.InvoiceTypeUtils;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;

import java.util.Map;

/**
 * Shows the invoice type buttons the options offer (1 normal, 2 VAT, 3 electronic).
 */
final class InvoiceInfoRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final InvoiceInfoNew invoiceInfo;

    InvoiceInfoRunnable(ReceiptInfoEditNewActivity activity, InvoiceInfoNew invoiceInfo) {
        this.activity = activity;
        this.invoiceInfo = invoiceInfo;
    }

    @Override
    public void run() {
        // Hidden first, so any type absent from the options stays hidden; a null type map leaves
        // all three hidden.
        activity.btnInvoiceType2.setVisibility(View.GONE);
        activity.btnInvoiceType3.setVisibility(View.GONE);
        activity.btnInvoiceType4.setVisibility(View.GONE);
        Map<String, Object> types = invoiceInfo.getInvoiceType();
        if (types == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : types.entrySet()) {
            // Keys that parse to anything other than 1, 2 or 3 are ignored.
            switch (InvoiceTypeUtils.parseInvoiceType(entry.getKey())) {
                case 1:
                    ReceiptInfoEditNewActivity.setupInvoiceTypeButton(activity, activity.btnInvoiceType2, entry);
                    break;
                case 2:
                    ReceiptInfoEditNewActivity.setupInvoiceTypeButton(activity, activity.btnInvoiceType4, entry);
                    break;
                case 3:
                    ReceiptInfoEditNewActivity.setupInvoiceTypeButton(activity, activity.btnInvoiceType3, entry);
                    break;
                default:
                    break;
            }
        }
    }
}
