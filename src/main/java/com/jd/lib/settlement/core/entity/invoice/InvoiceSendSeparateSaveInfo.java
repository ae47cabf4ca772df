/*
 * Wraps a single boolean, isSendSeparate, in its own serializable object.
 */
package com.jd.lib.settlement.core.entity.invoice;

import java.io.Serializable;

public class InvoiceSendSeparateSaveInfo implements Serializable {
    public boolean isSendSeparate;
}
