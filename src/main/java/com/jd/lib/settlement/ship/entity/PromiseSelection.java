package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen mid/small item delivery time of shipment id. -1 means unset.
 */
public class PromiseSelection implements Serializable {
    public int id;
    public int promiseType = -1;
    public String promiseSendPay;
    public String promiseDate;
    public String promiseTimeRange;
    public String promiseTagType;
    public int midSmallBatchId = -1;
    public int codeTimeId = -1;
    public int cutOrder = -1;
    public boolean isCombine;
}
