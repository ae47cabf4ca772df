package com.jd.lib.settlement.ship.model;

/**
 * The self-pickup site row; time holds the site name.
 */
public class ShipInfoPickModel extends BaseShipInfoModel {
    public String title;
    public String time;
}
