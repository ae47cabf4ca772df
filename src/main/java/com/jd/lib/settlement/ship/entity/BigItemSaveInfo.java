package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * The chosen big item delivery and install time of a shipment. -1 and null mean unset and are
 * left out of the saved JSON.
 */
public class BigItemSaveInfo implements Serializable {
    public String bigItemInstallDate;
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
