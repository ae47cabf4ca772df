/*
 * Saved content choice: an int type id, its name string, a sku string and a boolean flag.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceContentSaveInfo implements Serializable {
    public int idInvoiceContentsType;
    public String invoiceContentsType;
    public String invoiceContentsMtaSku;
    public boolean isNotNeedInvoice;
}
