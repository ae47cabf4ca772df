/*
 * Serializable holder of ten public String fields, read and written directly, with no logic.
 */
package com.jd.lib.settlement.core.entity;

import java.io.Serializable;

public class ElementNameMap implements Serializable {
    public String paymentTypeName;
    public String yueName;
    public String couponName;
    public String consignmentCardName;
    public String jdBeanName;
    public String giftCardName;
    public String freightRiskName;
    public String invoiceName;
    public String selfVenderShipment;
    public String sopVenderShipment;
}
