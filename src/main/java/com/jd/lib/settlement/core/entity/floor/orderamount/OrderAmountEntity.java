/*
 * One amount line: label, value, sign and service fee message strings with getters, plus a boolean
 * hasIChar read straight from its public field.
 */
package com.jd.lib.settlement.core.entity.floor.orderamount;

import java.io.Serializable;

public class OrderAmountEntity implements Serializable {
    public String label;
    public String value;
    public String sign;
    public String serviceFeeMsg;
    public boolean hasIChar;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getSign() {
        return sign;
    }

    public String getServiceFeeMsg() {
        return serviceFeeMsg;
    }
}
