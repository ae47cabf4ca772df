package com.jd.lib.settlement.ship.model;

/**
 * A time row that opens the time dialog.
 */
public class ShipInfoTimeModel extends BaseShipInfoModel {
    public String title;
    public String label;
    public String labelBackColor;
    public String labelMarkStrColor;
    public float labelTransparency;
    public String time;
    public String tip;
    public boolean isClickable;
}
