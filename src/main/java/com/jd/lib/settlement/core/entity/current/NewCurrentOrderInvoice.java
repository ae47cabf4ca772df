/*
 * Holds the invoice chosen for an order: its type, header (a title or a company name with a code),
 * the content category for normal goods and for books, how it is delivered, and the phone and
 * email for an electronic invoice. Fields are public and set directly or through accessors, and
 * only some fields have a getter or setter.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.entity.invoice.InvoiceContent;

import java.io.Serializable;

public class NewCurrentOrderInvoice implements Serializable {
    public int IdInvoiceType;
    public String InvoiceTypeName;
    public int IdInvoiceHeaderType;
    public String InvoiceTitle;
    public String CompanyName;
    public String invoiceCode;
    public int IdInvoiceContentsType;
    public String InvoiceContentsType;
    public int IdInvoiceContentTypeBook;
    public String InvoiceContentsTypeBook;
    /**
     * A boxed Integer, unlike the int type ids above, so it can be null when no delivery way was
     * given.
     */
    public Integer invoicePutType;
    public String invoicePutTypeContents;
    /**
     * Separate content blocks for normal goods and for books, matching the two id and name pairs
     * above.
     */
    public InvoiceContent normalInvoiceContent;
    public InvoiceContent bookInvoiceContent;
    public String electroInvoicePhone;
    public String electroInvoiceEmail;
    public boolean sendSeparate;

    public String getInvoiceTypeName() {
        return InvoiceTypeName;
    }

    public int getIdInvoiceHeaderType() {
        return IdInvoiceHeaderType;
    }

    public void setInvoicePutType(Integer invoicePutType) {
        this.invoicePutType = invoicePutType;
    }

    public String getInvoicePutTypeContents() {
        return invoicePutTypeContents;
    }

    public void setInvoicePutTypeContents(String invoicePutTypeContents) {
        this.invoicePutTypeContents = invoicePutTypeContents;
    }

    public void setNormalInvoiceContent(InvoiceContent normalInvoiceContent) {
        this.normalInvoiceContent = normalInvoiceContent;
    }

    public void setBookInvoiceContent(InvoiceContent bookInvoiceContent) {
        this.bookInvoiceContent = bookInvoiceContent;
    }

    public void setElectroInvoicePhone(String electroInvoicePhone) {
        this.electroInvoicePhone = electroInvoicePhone;
    }
}
