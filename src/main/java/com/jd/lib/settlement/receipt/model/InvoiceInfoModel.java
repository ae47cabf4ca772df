package com.jd.lib.settlement.receipt.model;

/**
 * The invoice editor: the type buttons above and the frame of the chosen type below.
 */
public class InvoiceInfoModel {
    public InvoiceTypeModel invoiceTypeModel;
    public InvoiceFrameModel invoiceFrameModel;
}
