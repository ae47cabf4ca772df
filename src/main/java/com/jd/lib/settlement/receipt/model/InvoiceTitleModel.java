package com.jd.lib.settlement.receipt.model;

import java.util.Map;

/**
 * The invoice title: personal or company, the company's name and tax id, and the frequently used
 * titles with their tax ids (keyed by title id).
 */
public class InvoiceTitleModel {
    public int invoiceTypeId;
    public boolean isNotNeedInvoice;
    public String invoiceTitleMsg;
    public String invoiceCodeHelpMsgSwitch;
    public String invoiceCodePrompt;
    public Map<Integer, Object> usualInvoiceList;
    public Map<Integer, Object> usualInvoiceCodeList;
    public int selectedInvoiceTitle;
    public Map<String, Object> invoiceTitle;
    public String companyName;
    public String invoiceCode;
}
