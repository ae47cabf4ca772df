package com.jd.lib.settlement.ship.model;

import java.io.Serializable;

/**
 * Model of the ship view tree's root.
 */
public class ShipRootModel implements Serializable {
    public ShipItemModel shipItemModel;
}
