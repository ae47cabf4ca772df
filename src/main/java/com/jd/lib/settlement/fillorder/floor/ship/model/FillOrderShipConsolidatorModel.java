/*
 * Consolidator part of the ship floor; message carries the shipment's mid/small date.
 */
package com.jd.lib.settlement.fillorder.floor.ship.model;

/** Delivery through a consolidator warehouse. */
public class FillOrderShipConsolidatorModel {
    public String des;
    public String nameDes;
    public String consolidatorName;
    public String consolidatorShipName;
    public String message;
}
