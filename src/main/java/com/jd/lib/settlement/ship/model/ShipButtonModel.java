/*
 * Serializable state of one shipment type button, with the same button fields VenderShipment
 * carries.
 */
package com.jd.lib.settlement.ship.model;

import java.io.Serializable;

/**
 * A shipment type button.
 */
public class ShipButtonModel implements Serializable {
    public int id;
    public int shipmentType;
    public String name;
    public boolean available;
    public boolean selected;
    public String buttonBubble;
    public String buttonIcon;
    public String unAvailableToast;
}
