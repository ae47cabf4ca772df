package com.jd.lib.settlement.fillorder.floor.ship.model;

/**
 * Delivery by the shop or JD: the shipment name and the send and install times of the mid/small
 * and the big items, each with the colour of its tag.
 */
public class FillOrderShipJdModel {
    public String des;
    public String nameDes;
    public String name;
    public String midSendTime;
    public String midSendTimeDes;
    public String midInstallTIme;
    public String bigSendTime;
    public String bigSendTimeDes;
    public String bigInstallTIme;
}
