package com.jd.lib.settlement.ship.model;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of the delivery time picker (one promise); its days are the first level of the time tree.
 */
public class DeliveryGroup implements Serializable {
    public String title;
    public int type;
    public boolean isBig;
    public boolean isSelected;
    public Object data;
    private List<DayTimeModel> firstTimePickerList;

    public List<DayTimeModel> getFirstTimePickerList() {
        return firstTimePickerList;
    }

    public void setFirstTimePickerList(List<DayTimeModel> firstTimePickerList) {
        this.firstTimePickerList = firstTimePickerList;
    }
}
