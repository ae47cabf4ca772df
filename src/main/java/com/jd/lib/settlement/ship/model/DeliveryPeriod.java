package com.jd.lib.settlement.ship.model;

import java.io.Serializable;
import java.util.List;

/**
 * Third level of the time tree: a promise tag period of a day.
 */
public class DeliveryPeriod implements Serializable {
    public String hourPeriodType;
    public String hourPeriodName;
    public boolean isSelected;
    public Object data;
    public List<DayPeriod> forthTimePickerList;
}
