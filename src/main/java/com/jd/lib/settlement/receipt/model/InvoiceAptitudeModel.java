/*
 * Carries the VAT company's tax code, name, registered address, phone, bank and account for
 * display.
 */
package com.jd.lib.settlement.receipt.model;

/**
 * The VAT company qualification (read-only).
 */
public class InvoiceAptitudeModel {
    public int invoiceTypeId;
    public String code;
    public String companyName;
    public String regAddr;
    public String regPhone;
    /**
     * InvoiceAptitudeViewModel's save sends regPhone, not this field.
     */
    public String regPhoneReal;
    public String regBank;
    public String regBankAccount;
}
