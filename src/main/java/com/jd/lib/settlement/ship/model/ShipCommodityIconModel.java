package com.jd.lib.settlement.ship.model;

import com.jd.lib.settlement.ship.entity.ShipMarkInfo;

import java.io.Serializable;

/**
 * A SKU image with its mark.
 */
public class ShipCommodityIconModel implements Serializable {
    public String url;
    public int res;
    public ShipMarkInfo markInfo;
}
