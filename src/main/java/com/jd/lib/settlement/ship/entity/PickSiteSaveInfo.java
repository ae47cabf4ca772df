package com.jd.lib.settlement.ship.entity;

import java.io.Serializable;

/**
 * A chosen self-pickup site of shipment id.
 */
public class PickSiteSaveInfo implements Serializable {
    public int id;
    public int pickSiteId;
}
