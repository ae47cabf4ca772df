package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A time range group of a day (morning, afternoon, ...).
 */
public class TimeRangeType implements Serializable {
    public int timeRangType;
    public String timeRangName;
}
