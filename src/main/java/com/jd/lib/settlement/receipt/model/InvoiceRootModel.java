package com.jd.lib.settlement.receipt.model;

import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoData;
import com.weltetia.common.entity.settlement.NotifyInfos;

/**
 * The whole invoice page: the notice, the sections' models and the answer they were built from.
 */
public class InvoiceRootModel {
    public NotifyInfos notifyInfos;
    public InvoiceInfoModel invoiceInfoModel;
    public InvoiceInfoData data;
}
