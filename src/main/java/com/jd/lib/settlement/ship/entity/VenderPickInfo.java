package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * Vendor self-pickup of a shipment (venderPickShipment): the chosen store, or the prompt to choose one.
 */
public class VenderPickInfo implements Serializable {
    public boolean isSelectedStore;
    public String venderPickShipmentTagMsg;
    public String venderPickShipmentMsg;
    public SelfDeliveryStoreInfo venderPickShipmentVo;
}
