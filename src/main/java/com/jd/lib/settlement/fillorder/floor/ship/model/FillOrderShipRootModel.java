package com.jd.lib.settlement.fillorder.floor.ship.model;

/**
 * What one vender's ship floor shows: the part of the one shipment that applies; the others
 * stay null.
 */
public class FillOrderShipRootModel {
    public FillOrderShipJdModel jdModel;
    public FillOrderShipSelfModel selfModel;
    public FillOrderShipVenderSelfModel venderSelfModel;
    public FillOrderShipConsolidatorModel consolidatorModel;
    public FillOrderShipExceptionModel exceptionModel;
}
