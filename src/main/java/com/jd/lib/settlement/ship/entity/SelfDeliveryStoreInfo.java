/*
 * Serializable data for one vendor store. VenderPickEvent and VenderPickInfo carry it, and
 * ShipmentSaveInfo holds it.
 */
package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A vendor's self-pickup store, as saved with the shipment.
 */
public class SelfDeliveryStoreInfo implements Serializable {
    public int venderId;
    public long storeId;
    public String name;
    public String storeAddress;
    public String businessHours;
    /**
     * Coordinates are doubles, while distance is held as text.
     */
    public double longitude;
    public double latitude;
    public int recentlyMark;
    public int stockStatus;
    public long warehouseId;
    public String distance;
    public int vendSource;
    public String venderStoreStockTab;
}
