/*
 * One payment option: id, code, name and tip fields, and five boolean flags, all false until set.
 */
package com.jd.lib.settlement.core.entity.payment;

import java.io.Serializable;

public class PaymentType implements Serializable {
    public int paymentId;
    public String paymentCode;
    public String paymentName;
    public String tip;
    public boolean selected;
    public boolean available;
    public boolean lastUse;
    /**
     * 货到付款
     */
    public boolean isDaoFu;
    /**
     * 公司转账
     */
    public boolean isGszz;
}
