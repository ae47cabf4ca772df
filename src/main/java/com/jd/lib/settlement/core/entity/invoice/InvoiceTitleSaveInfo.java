/*
 * Saved title data: an int header type id and four strings, invoiceTitle, companyName, invoiceCode
 * and titleIdMat.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceTitleSaveInfo implements Serializable {
    public int idInvoiceHeaderType;
    public String invoiceTitle;
    public String companyName;
    public String invoiceCode;
    public String titleIdMat;
}
