package com.jd.lib.settlement.ship.model;

import java.io.Serializable;
import java.util.List;

/**
 * Second level of the time tree: an hour slot, or the single wrapper of a day's tag periods.
 */
public class DeliveryTimeSlot implements Serializable {
    public String itemName;
    public String itemSubName;
    public boolean isSelected;
    public boolean isSingleList = true;
    public Object data;
    public List<DeliveryPeriod> thirdTimePickerList;
}
