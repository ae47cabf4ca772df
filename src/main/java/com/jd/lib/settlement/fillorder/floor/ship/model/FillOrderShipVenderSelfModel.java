package com.jd.lib.settlement.fillorder.floor.ship.model;

/** Self-pickup at one of the vender's stores: the store and the pickup date. */
public class FillOrderShipVenderSelfModel {
    public String des;
    public String nameDes;
    public String pickSite;
    public String pickDate;
}
