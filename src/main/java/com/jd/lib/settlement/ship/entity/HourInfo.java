package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * One delivery hour of a day (also an item of getJZDTimeRang's jzdTimeRangeList).
 */
public class HourInfo implements Serializable {
    public int batchId;
    public String promiseTimeRange;
    public String promiseSendPay;
    public String yunfeiMsg;
    public String yunfeiMsgColor;
    public boolean isCanSelected;
    public int timeRangType;
    public int cutOrder;
}
