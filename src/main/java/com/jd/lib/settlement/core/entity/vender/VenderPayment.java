/*
 * Serializable payment method with an int id, a name, a code and a mixed-payment flag.
 */
package com.jd.lib.settlement.core.entity.vender;

import java.io.Serializable;

public class VenderPayment implements Serializable {
    public int paymentId;
    public String paymentName;
    public String paymentCode;
    public boolean isMixPayMent;
}
