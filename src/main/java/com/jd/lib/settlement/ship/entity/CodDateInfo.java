package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Self-pickup of a shipment (pickShipmentVo): the pickup site and its dates.
 */
public class CodDateInfo implements Serializable {
    public int pickId;
    public String pickName;
    public boolean isHidePickSite;
    public String promise211;
    public String codDate;
    public List<PickDate> pickDates;
}
