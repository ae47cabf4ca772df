package com.jd.lib.settlement.receipt.model;

import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;

/**
 * Who receives the invoice: type 2 is the e-invoice phone and email, type 3 the paper invoice's
 * recipient and address.
 */
public class InvoiceReceiveInfoModel {
    public int invoiceTypeId;
    public int type;
    public String invoiceConsigneePhone;
    public String invoiceConsigneePhoneReal;
    public String invoiceConsigneeEmail;
    public InvoiceConsigneeAac consigneeMap;
}
