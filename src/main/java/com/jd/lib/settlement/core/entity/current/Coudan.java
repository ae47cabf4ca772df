/*
 * Serializable holder of message strings, the doubles coudanPrice and coudanWeight, and a skuList
 * of strings.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;
import java.util.List;

public class Coudan implements Serializable {
    public String coudanMainMsg;
    public double coudanPrice;
    public double coudanWeight;
    public List<String> skuList;
    public String cartMsg1;
    public String cartMsg2;
}
