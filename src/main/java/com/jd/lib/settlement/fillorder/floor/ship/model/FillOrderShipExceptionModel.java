package com.jd.lib.settlement.fillorder.floor.ship.model;

/** The vender's shipment can't be used; exceptionMsg says why. */
public class FillOrderShipExceptionModel {
    public String des;
    public String nameDes;
    public String exceptionMsg;
}
