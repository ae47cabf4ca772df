/** Stand-in for the host app's entity of a self-pickup site's details (name, place, phone, date). */
package com.weltetia.common.entity;

import java.io.Serializable;

public class SelfPickDetails implements Serializable {
    public String pickSiteId;
    public String pName;
    public String pLocation;
    public String pPhone;
    public String pDate;

    public String getPickSiteId() {
        return pickSiteId;
    }

    public String getpName() {
        return pName;
    }

    public String getpLocation() {
        return pLocation;
    }

    public String getpPhone() {
        return pPhone;
    }

    public String getpDate() {
        return pDate;
    }
}
