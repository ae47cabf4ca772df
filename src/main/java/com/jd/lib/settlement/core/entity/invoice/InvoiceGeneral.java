/*
 * Bundles an InvoiceInfoData with a NotifyInfos object; either field is null until assigned.
 */
package com.jd.lib.settlement.core.entity.invoice;

import com.weltetia.common.entity.settlement.NotifyInfos;

import java.io.Serializable;

public class InvoiceGeneral implements Serializable {
    public InvoiceInfoData invoiceInfo;
    public NotifyInfos notifyInfos;
}
