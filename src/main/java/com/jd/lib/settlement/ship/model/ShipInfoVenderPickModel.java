package com.jd.lib.settlement.ship.model;

/**
 * The vendor store row: the chosen store, or the prompt to choose one.
 */
public class ShipInfoVenderPickModel extends BaseShipInfoModel {
    public boolean selected;
    public String tipName;
    public String tipLabel;
    public String name;
    public String tag;
    public String address;
    public String date;
    public String distance;
}
