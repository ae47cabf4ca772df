/*
 * Carries an order's shipment choice: a modify type, the chosen pick site id and self-pick
 * shipment, the user's info, self-pick details and a list of pick-site coordinates. Fields are
 * public, and a few have getters or setters.
 */
package com.jd.lib.settlement.core.entity.current;

import com.jd.lib.settlement.core.payship.entity.SelfPickShipment;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.entity.UserInfo;

import java.io.Serializable;
import java.util.List;

public class NewShipmentInfo implements Serializable {
    public int modifyType;
    /**
     * Kept as a long, unlike the int modifyType, so a site id beyond int range still fits.
     */
    public long pickSiteId;
    public SelfPickShipment selfPickShipment;
    public UserInfo userInfo;
    public SelfPickDetails mSelfPickDetails;
    public List<PickSitesCoordinate> pickSitesCoordinateList;

    public SelfPickShipment getSelfPickShipment() {
        return selfPickShipment;
    }

    public void setSelfPickShipment(SelfPickShipment selfPickShipment) {
        this.selfPickShipment = selfPickShipment;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The getter keeps the field's m prefix in its name, so callers must use the
     * getmSelfPickDetails spelling.
     */
    public SelfPickDetails getmSelfPickDetails() {
        return mSelfPickDetails;
    }

    public List<PickSitesCoordinate> getPickSitesCoordinateList() {
        return pickSitesCoordinateList;
    }
}
