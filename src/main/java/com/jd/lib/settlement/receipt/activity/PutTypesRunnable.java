/*
 * With a non-empty list, shows the delivery section, maps each entry's put type to one of three
 * buttons and has the activity set that button up for the given invoice type; buttons with no
 * matching entry are left as they were.
 */
package com.jd.lib.settlement.receipt.activity;

import android.view.View;

import com.weltetia.common.entity.InvoicePutTypeMap;
import com.weltetia.common.ui.JDDrawableRadioButton;

import java.util.List;

/**
 * Shows the delivery ways of an invoice type: put type 1, 2 and 3 each on its own button.
 */
final class PutTypesRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    final List<InvoicePutTypeMap> putTypes;
    final int invoiceType;

    PutTypesRunnable(ReceiptInfoEditNewActivity activity, List<InvoicePutTypeMap> putTypes, int invoiceType) {
        this.activity = activity;
        this.putTypes = putTypes;
        this.invoiceType = invoiceType;
    }

    @Override
    public void run() {
        // A null or empty list returns before the section is made visible.
        if (putTypes == null || putTypes.isEmpty()) {
            return;
        }
        activity.makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
        for (InvoicePutTypeMap putType : putTypes) {
            // Null entries and entries without a type are skipped; an entry whose type is, say, 4
            // hits the default branch, whose continue moves on to the next entry.
            if (putType == null || putType.getInvoicePutType() == null) {
                continue;
            }
            JDDrawableRadioButton button;
            switch (putType.getInvoicePutType()) {
                case 1:
                    button = activity.btnMakeWay1;
                    break;
                case 2:
                    button = activity.btnMakeWay2;
                    break;
                case 3:
                    button = activity.btnMakeWay3;
                    break;
                default:
                    continue;
            }
            ReceiptInfoEditNewActivity.setupPutTypeButton(activity, button, putType, invoiceType);
        }
    }
}
