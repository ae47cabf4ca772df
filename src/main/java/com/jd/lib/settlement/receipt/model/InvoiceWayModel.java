package com.jd.lib.settlement.receipt.model;

import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;
import com.jd.lib.settlement.core.entity.invoice.InvoicePutTypeMapAac;

import java.util.ArrayList;

/**
 * How the invoice is delivered (put types) and the order's consignee the separate address starts
 * from.
 */
public class InvoiceWayModel {
    public int invoiceTypeId;
    public boolean isNotNeedInvoice;
    public ArrayList<InvoicePutTypeMapAac> invoicePutTypeList;
    public InvoiceConsigneeAac orderConsignee;
}
