/*
 * One invoice form: an edit flag, a message, company and code, a selected title index with its
 * title map, put type options, a consignee, normal and book InvoiceContent, and consignee phone
 * and email. Getters return the stored references, not copies.
 */
package com.jd.lib.settlement.core.entity.invoice;

import com.weltetia.common.entity.InvoicePutTypeMap;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InvoiceType implements Serializable {
    public boolean canEdit;
    public String showMessage;
    public String companyName;
    public String invoiceCode;
    /**
     * An int that defaults to 0; getSelectedInvoiceTitle returns it unchanged, without relating it
     * to the keys of invoiceTitle.
     */
    public int selectedInvoiceTitle;
    public Map<String, Object> invoiceTitle;
    public List<InvoicePutTypeMap> invoicePutTypeList;
    public GiftInvoiceConsigneeMap consigneeMap;
    /**
     * Normal and book content are separate objects, and either may be null independently.
     */
    public InvoiceContent normalInvoiceContent;
    public InvoiceContent bookInvoiceContent;
    public String invoiceConsigneePhone;
    public String invoiceConsigneeEmail;

    public String getCompanyName() {
        return companyName;
    }

    public int getSelectedInvoiceTitle() {
        return selectedInvoiceTitle;
    }

    public Map<String, Object> getInvoiceTitle() {
        return invoiceTitle;
    }

    public List<InvoicePutTypeMap> getInvoicePutTypeList() {
        return invoicePutTypeList;
    }

    public GiftInvoiceConsigneeMap getConsigneeMap() {
        return consigneeMap;
    }

    public InvoiceContent getNormalInvoiceContent() {
        return normalInvoiceContent;
    }

    public InvoiceContent getBookInvoiceContent() {
        return bookInvoiceContent;
    }

    public String getInvoiceConsigneePhone() {
        return invoiceConsigneePhone;
    }

    public String getInvoiceConsigneeEmail() {
        return invoiceConsigneeEmail;
    }
}
