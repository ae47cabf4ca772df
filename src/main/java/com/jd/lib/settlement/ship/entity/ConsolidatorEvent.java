package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen consolidator warehouse of shipment id.
 */
public class ConsolidatorEvent implements Serializable {
    public int id;
    public ConsolidatorData shipmentConsolidatorSkuData;
}
