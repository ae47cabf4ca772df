package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A promise without days (411 for mid/small items, JSD for big items).
 */
public class CarriagePromise implements Serializable {
    public boolean support;
    public boolean selected;
    public boolean grayFlag;
    public String promiseName;
    public int promiseType;
    public String promiseSendPay;
    public String carriageMoneyTip;
    public String bigItemPromiseSpeedHour;
    public String bigItemPromiseCodDate;
    public String bigItemPromiseSpeedMark;
}
