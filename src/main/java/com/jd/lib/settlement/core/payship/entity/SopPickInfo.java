/*
 * Serializable settings for the SOP pickup option used by all three SOP shipment classes: pickup
 * id and date, a support flag and texts, click behaviour and the available pickup dates.
 */
package com.jd.lib.settlement.core.payship.entity;

import java.io.Serializable;
import java.util.List;

public class SopPickInfo implements Serializable {
    public int pickId;// 自提人pickId
    public String pickCodDate;// 自提人Date
    public boolean isSupport;
    public String pickName;//自提文案
    /**
     * Held as a String here, while the shipment classes keep sopPickShipmentId as an int.
     */
    public String pickShipmentId;// 自提成功ShipmentId
    public String jumpUrl;
    public DeliveryInfoNew.ShipmentTypeDescClickMsg clickMsgs;
    public List<String> selectDescriptionList;
    public String clickType;
    public String buttonBubble;
    public String buttonIcon;
    public String unAvailableToast;
    public String unSupportMsg;
    public List<PickDates> pickDates;
}
