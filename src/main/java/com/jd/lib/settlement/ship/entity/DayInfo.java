/*
 * Serializable data for one promise day, with nested hour, tag and range lists.
 */
package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One delivery day of a promise.
 */
public class DayInfo implements Serializable {
    public String date;
    public String dateStr;
    public boolean selected;
    /**
     * The hours offered on this day, each with its own batch and send pay.
     */
    public List<HourInfo> hours;
    public List<PromiseTag> supportPromiseTagType;
    public List<TimeRangeType> supportTimeRangTypeList;
}
