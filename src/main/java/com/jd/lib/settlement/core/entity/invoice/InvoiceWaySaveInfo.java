/*
 * An int put type together with a string of its contents.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceWaySaveInfo implements Serializable {
    public int invoicePutType;
    public String invoicePutTypeContents;
}
