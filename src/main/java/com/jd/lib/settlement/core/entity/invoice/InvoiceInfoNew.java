/*
 * Invoice data built on NotifyMessage. It holds a type map, the selected type, InvoiceType objects
 * for the normal and electro forms and a VatInvoiceType for vat, sku flags, messages, and maps of
 * usual entries keyed by Integer. Getters return the stored references as they are, so a caller
 * that edits a returned map or list edits this object.
 */
package com.jd.lib.settlement.core.entity.invoice;

import com.weltetia.common.entity.InvoiceBaseInfo;
import com.weltetia.common.entity.settlement.NotifyMessage;

import java.util.ArrayList;
import java.util.Map;

public class InvoiceInfoNew extends NotifyMessage {
    public String functionId;
    public Map<String, Object> invoiceType;
    /**
     * Defaults to -1 rather than 0, so getSelectedInvoiceType reports an unset selection as -1.
     */
    public int selectedInvoiceType = -1;
    public String invoiceTypeMsg;
    public InvoiceType normalInvoice;
    public InvoiceType electroInvoice;
    /**
     * A different type from normalInvoice and electroInvoice, so code handling all three cannot
     * treat them alike.
     */
    public VatInvoiceType vatInvoice;
    public boolean hasBookSku;
    public boolean hasCommonSku;
    public boolean isSupportInvoiceImprove;
    public int giftBuySwitch;
    public String cantUseMsg;
    public String invoiceTitleMsg;
    public String invoiceContentMsg;
    public String invoiceCodeHelpMsgSwitch;
    public String invoiceCodePrompt;
    public Map<Integer, Object> usualInvoiceList;
    public Map<Integer, Object> usualInvoiceCodeList;
    public ArrayList<InvoiceBaseInfo> invoiceNoticeMessage;

    public String getFunctionId() {
        return functionId;
    }

    public Map<String, Object> getInvoiceType() {
        return invoiceType;
    }

    public int getSelectedInvoiceType() {
        return selectedInvoiceType;
    }

    public InvoiceType getNormalInvoice() {
        return normalInvoice;
    }

    public InvoiceType getElectroInvoice() {
        return electroInvoice;
    }

    public VatInvoiceType getVatInvoice() {
        return vatInvoice;
    }

    public boolean getHasBookSku() {
        return hasBookSku;
    }

    public boolean getHasCommonSku() {
        return hasCommonSku;
    }

    public Map<Integer, Object> getUsualInvoiceList() {
        return usualInvoiceList;
    }

    public Map<Integer, Object> getUsualInvoiceCodeList() {
        return usualInvoiceCodeList;
    }

    public ArrayList<InvoiceBaseInfo> getInvoiceNoticeMessage() {
        return invoiceNoticeMessage;
    }
}
