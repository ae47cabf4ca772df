/*
 * Answers the invoice data provider interface by reading the current order and the invoice info
 * straight from the invoice edit activity's fields on each call.
 */
package com.jd.lib.settlement.invoice.provider;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;
import com.jd.lib.settlement.core.mvp.view.InvoiceInfoView;
import com.jd.lib.settlement.core.provider.InvoiceDataProvider;
import com.jd.lib.settlement.receipt.activity.InvoiceInfoEditActivity;

/**
 * The data of the invoice edit screen.
 */
public class InvoiceDataProviderImpl implements InvoiceDataProvider {
    private final InvoiceInfoEditActivity activity;

    public InvoiceDataProviderImpl(InvoiceInfoEditActivity activity, InvoiceInfoView view) {
        this.activity = activity;
    }

    @Override
    public NewCurrentOrder getCurrentOrder() {
        // The field is read on every call rather than cached, so a later reassignment in the
        // activity shows up here.
        return activity.currentOrder;
    }

    @Override
    public InvoiceInfoNew getInvoiceInfo() {
        return activity.invoiceInfo;
    }
}
