/*
 * Wraps one NewCurrentOrder; the constructor stores the reference passed in, null included,
 * without copying it.
 */
package com.jd.lib.settlement.core.entity.invoice;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;

import java.io.Serializable;

public class OrderInvoiceInfo implements Serializable {
    public NewCurrentOrder currentOrder;

    public OrderInvoiceInfo(NewCurrentOrder currentOrder) {
        this.currentOrder = currentOrder;
    }
}
