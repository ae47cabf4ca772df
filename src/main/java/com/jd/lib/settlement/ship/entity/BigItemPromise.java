/*
 * Serializable data for one day-based big item promise: whether it is offered and chosen, the
 * chosen date, range and batch, and its delivery days.
 */
package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A day-based big item promise (BZD, JZD).
 */
public class BigItemPromise implements Serializable {
    public boolean support;
    public boolean selected;
    public String promiseName;
    public int bigItemPromiseType;
    public String promiseSendPay;
    public String promiseDate;
    public String promiseTimeRange;
    public int batchId;
    public String showBigItemText;
    public String carriageMoneyTip;
    /**
     * Each day carries its own hours, tags and time range groups.
     */
    public List<DayInfo> days;
}
