package com.jd.lib.settlement.ship.model;

/**
 * The combined delivery switch row.
 */
public class ShipInfoCombineModel extends BaseShipInfoModel {
    public String title;
    public String conent;
    public boolean isOpen;
}
