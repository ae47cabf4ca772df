package com.jd.lib.settlement.receipt.model;

/**
 * One invoice type button: 1 normal, 2 VAT, 3 electronic.
 */
public class InvoiceTypeButtonModel {
    public int id;
    public String invoiceTypeButtonText;
    public boolean canEdit;
    public boolean isVisible;
    public String showMessage;
}
