/*
 * Serializable holder of a sku id, int cycle, section, count and rate fields, a String flag, a
 * long start date and a message.
 */
package com.jd.lib.settlement.core.entity.current;

import java.io.Serializable;

public class TimeOrderParam implements Serializable {
    public String skuId;
    public int sendCycle;
    public int sectionNum;
    public int buyNum;
    public int buyRate;
    public String isTimeOrder;
    public long startDate;
    public String promiseMsg;
}
