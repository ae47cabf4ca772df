/*
 * Serializable data for one day-based mid/small item promise. MidSmallPromise holds three fields
 * of this same type.
 */
package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A day-based mid/small item promise (311, 311 for combine, JZD).
 */
public class MidSmallPromiseDetail implements Serializable {
    public boolean support;
    public boolean selected;
    public String promiseName;
    public int promiseType;
    public String promiseSendPay;
    public String promiseDate;
    public String promiseTimeRange;
    public String promiseTagType;
    public int batchId;
    public int cutOrder;
    public String show311Text;
    public String carriageMoneyTip;
    /**
     * Delivery days, each with its own hours and tags.
     */
    public List<DayInfo> days;
}
