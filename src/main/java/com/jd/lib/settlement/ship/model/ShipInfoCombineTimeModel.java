/*
 * Serializable row model for the combined delivery time, built on the shared row fields.
 */
package com.jd.lib.settlement.ship.model;

/**
 * The combined delivery time row.
 */
public class ShipInfoCombineTimeModel extends BaseShipInfoModel {
    public String title;
    public String time;
    public String timeLabel;
    public String timeLabelColor;
    public boolean isClickable;
}
