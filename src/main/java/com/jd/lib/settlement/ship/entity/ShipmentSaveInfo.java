package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * What the ship page saves for one shipment (shipmentSaveInfo). -1 and null mean unset.
 */
public class ShipmentSaveInfo implements Serializable {
    public int shipmentId = -1;
    public int pickSiteId = -1;
    public String pickDateId;
    public MidSmallSaveInfo midSmallSaveInfo;
    public BigItemSaveInfo bigSaveInfo;
    public SelfDeliveryStoreInfo sopVenderSelfDeliveryStoreVO;
    public ConsolidatorData consolidatorShipmentVO;
}
