package com.jd.lib.settlement.receipt.model;

import com.jd.lib.settlement.core.entity.invoice.ContentMsg;
import com.jd.lib.settlement.core.entity.invoice.InvContentVO;

import java.util.List;

/**
 * The invoice content choices of the chosen type and the notes shown with them.
 */
public class InvoiceContentModel {
    public int invoiceTypeId;
    public String invoiceContentMsg;
    public String vatInvoiceContentMsg;
    public List<ContentMsg> newInvoiceContentMsg;
    public List<InvContentVO> invContentList;
}
