package com.jd.lib.settlement.receipt.model;

import java.util.List;

/**
 * The invoice type buttons, the hint above them and the type selected at the start.
 */
public class InvoiceTypeModel {
    public List<InvoiceTypeButtonModel> invoiceType;
    public String invoiceTypeMsg;
    public int selectedInvoiceType;
    public String productType;
}
