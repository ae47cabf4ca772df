/*
 * Pairs an int payment id with a message string.
 */
package com.jd.lib.settlement.core.entity.payment;

import java.io.Serializable;

public class PaymentShowSkus implements Serializable {
    public int paymentId;
    public String message;
}
