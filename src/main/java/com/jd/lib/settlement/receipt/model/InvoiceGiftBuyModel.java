package com.jd.lib.settlement.receipt.model;

import com.jd.lib.settlement.core.entity.invoice.InvoiceConsigneeAac;

/**
 * A gift order's choice to send the invoice with the gift or separately, and the separate
 * recipient.
 */
public class InvoiceGiftBuyModel {
    public int invoiceTypeId;
    public int giftBuySwitch;
    public boolean isGiftBuy;
    public InvoiceConsigneeAac consigneeMap;
}
