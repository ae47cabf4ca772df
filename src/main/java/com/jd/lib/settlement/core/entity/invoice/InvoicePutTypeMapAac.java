/*
 * One put type option: an int type, a name, a description, select and edit flags, and an
 * InvoiceConsigneeAac.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoicePutTypeMapAac implements Serializable {
    public int invoicePutType;
    public String invoicePutName;
    public String description;
    public boolean isSelect;
    public boolean canEdit;
    public InvoiceConsigneeAac consigneeMap;
}
