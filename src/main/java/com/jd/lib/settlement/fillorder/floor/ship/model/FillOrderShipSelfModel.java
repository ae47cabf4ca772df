package com.jd.lib.settlement.fillorder.floor.ship.model;

/** Self-pickup at a JD site: the site and the pickup date. */
public class FillOrderShipSelfModel {
    public String des;
    public String nameDes;
    public String pickSite;
    public String pickDate;
}
