/*
 * Invoice data with a type map, three InvoiceTypeAac variants, title and code prompts, and maps of
 * usual entries keyed by Integer.
 */
package com.jd.lib.settlement.core.entity.invoice;

import com.weltetia.common.entity.settlement.NotifyInfos;

import java.io.Serializable;
import java.util.Map;

public class InvoiceInfoData implements Serializable {
    public Map<String, Object> invoiceType;
    public String invoiceTypeMsg;
    /**
     * Starts at -1 rather than Java's default 0, so an instance that never had a type selected
     * reads as -1.
     */
    public int selectedInvoiceType = -1;
    public InvoiceTypeAac normalInvoice;
    public InvoiceTypeAac electroInvoice;
    public InvoiceTypeAac vatInvoice;
    public String invoiceTitleMsg;
    public String invoiceCodeHelpMsgSwitch;
    public String invoiceCodePrompt;
    public Map<Integer, Object> usualInvoiceList;
    public Map<Integer, Object> usualInvoiceCodeList;
    public int giftBuySwitch;
    public String invoiceContentMsg;
    public NotifyInfos notifyInfos;
}
