package com.jd.lib.settlement.core.provider;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoNew;

/**
 * The order an invoice screen edits and the invoice options loaded for it.
 */
public interface InvoiceDataProvider {
    NewCurrentOrder getCurrentOrder();

    /**
     * Null until the options are loaded.
     */
    InvoiceInfoNew getInvoiceInfo();
}
