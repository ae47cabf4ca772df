/*
 * Top-level saved invoice choice: a type id and name, a flag, and one object each for title, way,
 * receive, content and aptitude data, each null until assigned.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceSaveInfo implements Serializable {
    public int idInvoiceType;
    public String invoiceTypeName;
    public boolean sendSeparate;
    public InvoiceTitleSaveInfo invoiceTitleSaveInfo;
    public InvoiceWaySaveInfo invoiceWaySaveInfo;
    public InvoiceReceiveSaveInfo invoiceReceiveSaveInfo;
    public InvoiceContentSaveInfo invoiceContentSaveInfo;
    public InvoiceAptitudeSaveInfo invoiceAptitudeSaveInfo;
}
