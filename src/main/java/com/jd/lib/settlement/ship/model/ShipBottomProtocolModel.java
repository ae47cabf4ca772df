package com.jd.lib.settlement.ship.model;

import com.jd.lib.settlement.ship.entity.VenderShipment;

import java.io.Serializable;

/**
 * The protocol check box under a car delivery (type 5) or consolidator (type 10) shipment.
 */
public class ShipBottomProtocolModel implements Serializable {
    public int id;
    public int shipmentType;
    public boolean isChecked;
    public boolean isCheckVisible;
    public String agreementText;
    public int agreementTextColor;
    public String agreeDealText;
    public int agreeDealTextColor;
    public String agreementRuleText;
    public VenderShipment.ProtocolInfo data;
}
