package com.jd.lib.settlement.ship.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fourth level of the time tree: a time range of a day; viewType 1 shows its minutes in one
 * column, 0 in numColumns columns.
 */
public class DayPeriod implements Serializable {
    public int dayPeriodType;
    public String dayPeriodName;
    public int numColumns;
    public int viewType;
    public Object data;
    public List<DeliveryMinute> fifthTimePickerList;
}
