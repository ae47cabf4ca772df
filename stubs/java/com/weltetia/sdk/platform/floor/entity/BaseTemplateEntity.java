/**
 * Stand-in for the host app's floor template: one row of a floor list, naming its floor type
 * (mId) and business id (bId), carrying its data and whether it is shown.
 */
package com.weltetia.sdk.platform.floor.entity;

import java.io.Serializable;

public class BaseTemplateEntity implements Serializable {
    public String mId;
    public String bId;
    public Object mData;
    public String bgStyle;
    public boolean isShow = true;
    private boolean addToFloor;

    public BaseTemplateEntity() {
    }

    public BaseTemplateEntity(String mId, String bId) {
        this.mId = mId;
        this.bId = bId;
    }

    public void addToFloor(boolean addToFloor) {
        this.addToFloor = addToFloor;
    }

    public boolean isAddToFloor() {
        return addToFloor;
    }
}
