/** Stand-in for the host app's entity of an invoice delivery way (with the order, sent separately, ...). */
package com.weltetia.common.entity;

import com.jd.lib.settlement.core.entity.invoice.GiftInvoiceConsigneeMap;

import java.io.Serializable;

public class InvoicePutTypeMap implements Serializable {
    public Integer invoicePutType;
    public String invoicePutName;
    public String description;
    public boolean select;
    public GiftInvoiceConsigneeMap consigneeMap;

    public Integer getInvoicePutType() {
        return invoicePutType;
    }

    public String getInvoicePutName() {
        return invoicePutName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelect() {
        return select;
    }

    public GiftInvoiceConsigneeMap getConsigneeMap() {
        return consigneeMap;
    }
}
