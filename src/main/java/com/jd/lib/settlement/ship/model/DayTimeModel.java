package com.jd.lib.settlement.ship.model;

import java.io.Serializable;
import java.util.List;

/**
 * First level of the time tree: a day (or a single option row).
 */
public class DayTimeModel implements Serializable {
    public String itemName;
    public String promiseDate;
    public boolean isSelected;
    public Object data;
    private List<DeliveryTimeSlot> secondTimePickerList;

    public List<DeliveryTimeSlot> getSecondTimePickerList() {
        return secondTimePickerList;
    }

    public void setSecondTimePickerList(List<DeliveryTimeSlot> secondTimePickerList) {
        this.secondTimePickerList = secondTimePickerList;
    }
}
