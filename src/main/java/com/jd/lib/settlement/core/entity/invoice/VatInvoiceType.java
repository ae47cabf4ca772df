/*
 * Vat invoice form: registration strings, consignee name, phone, address and region names with int
 * ids, put type options, a consignee map, and normal and book InvoiceContent. The public fields
 * are read directly, while the two content objects are private and reached through getters and
 * setters.
 */
package com.jd.lib.settlement.core.entity.invoice;

import com.weltetia.common.entity.InvoicePutTypeMap;

import java.io.Serializable;
import java.util.List;

public class VatInvoiceType implements Serializable {
    public boolean canEdit;
    public String showMessage;
    public String regCompanyName;
    public String regCode;
    public String regAddr;
    public String regPhone;
    public String regBank;
    public String regBankAccount;
    public String consigneeName;
    public String consigneePhone;
    public String consigneeAddress;
    public String consigneeProvince;
    public String consigneeCity;
    public String consigneeCountry;
    public String consigneeTown;
    public int provinceId;
    public int cityId;
    public int countryId;
    public int townId;
    public List<InvoicePutTypeMap> invoiceVatPutTypeList;
    public GiftInvoiceConsigneeMap consigneeMap;
    /**
     * Private, unlike the other fields, so outside code must use getNormalInvoiceContent and
     * setNormalInvoiceContent; the setter stores the reference as given.
     */
    private InvoiceContent normalInvoiceContent;
    private InvoiceContent bookInvoiceContent;

    /**
     * Returns the stored list itself, so edits by a caller change this object.
     */
    public List<InvoicePutTypeMap> getInvoiceVatPutTypeList() {
        return invoiceVatPutTypeList;
    }

    public GiftInvoiceConsigneeMap getConsigneeMap() {
        return consigneeMap;
    }

    public InvoiceContent getNormalInvoiceContent() {
        return normalInvoiceContent;
    }

    public void setNormalInvoiceContent(InvoiceContent normalInvoiceContent) {
        this.normalInvoiceContent = normalInvoiceContent;
    }

    public InvoiceContent getBookInvoiceContent() {
        return bookInvoiceContent;
    }

    public void setBookInvoiceContent(InvoiceContent bookInvoiceContent) {
        this.bookInvoiceContent = bookInvoiceContent;
    }
}
