package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A SKU image shown for a shipment or a consolidator warehouse.
 */
public class ShowSkuItem implements Serializable {
    public String skuImgUrl;
    public SkuMark mark;

    public static class SkuMark implements Serializable {
        public int type;
        public ShipMarkInfo style;
    }
}
