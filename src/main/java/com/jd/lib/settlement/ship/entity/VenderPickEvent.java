package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen vendor store of shipment id.
 */
public class VenderPickEvent implements Serializable {
    public int id;
    public SelfDeliveryStoreInfo shipmentVenderPickInfoData;
}
