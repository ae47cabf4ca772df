/*
 * Gathers every section model of the frame under one invoice type id, with flags for a gift order
 * and for showing the delivery-way section.
 */
package com.jd.lib.settlement.receipt.model;

/**
 * The sections shown for the chosen invoice type.
 */
public class InvoiceFrameModel {
    public int invoiceTypeId;
    public boolean isGiftBuy;
    public boolean isInvoiceWayVisible;
    public InvoiceWayModel invoiceWayModel;
    public InvoiceTitleModel invoiceTitleModel;
    public InvoiceAptitudeModel invoiceAptitudeModel;
    /**
     * The e-invoice and VAT recipients use separate models of the same type.
     */
    public InvoiceReceiveInfoModel invoiceElectroReceiveInfoModel;
    public InvoiceReceiveInfoModel invoiceVatReceiveInfoModel;
    public InvoiceGiftBuyModel invoiceGiftBuyModel;
    public InvoiceContentModel invoiceContentModel;
}
