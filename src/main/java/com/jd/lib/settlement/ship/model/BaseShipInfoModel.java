package com.jd.lib.settlement.ship.model;

import com.jd.lib.settlement.ship.entity.ShipmentData;

import java.io.Serializable;

/**
 * A row of a shipment's info block. type says what the row holds (1 mid/small time, 2 its
 * install, 3 big item time, 4 its install, 5 pickup date, 6 pickup site, 7 vendor store,
 * 9 consolidator, 10 combined time, 11 combine switch, 12/13 inline time pickers), viewType which
 * view shows it, id the shipment; data is the whole reply.
 */
public class BaseShipInfoModel implements Serializable {
    public int type;
    public int viewType;
    public int id;
    public boolean isVisible;
    public boolean isLineVisible;
    public ShipmentData data;
}
