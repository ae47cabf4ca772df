package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen big item delivery time of shipment id. -1 means unset.
 */
public class BigItemPromiseResult implements Serializable {
    public int id;
    public int bigItemPromiseType = -1;
    public String bigItemPromiseDate;
    public String bigItemPromiseTimeRange;
    public String bigItemPromiseSendPay;
    public int bigItemBatchId = -1;
    public int bigItemOffset = -1;
    public String bigItemPromiseSpeedHour;
    public String bigItemPromiseCodDate;
    public String bigItemPromiseSpeedMark;
}
