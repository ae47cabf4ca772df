/*
 * Row model for the consolidator warehouse, holding its chosen state, protocol check, name and
 * freight texts.
 */
package com.jd.lib.settlement.ship.model;

/**
 * The consolidator warehouse row.
 */
public class ShipInfoConsolidatorModel extends BaseShipInfoModel {
    public boolean selected;
    public boolean isProtocolChecked;
    public String name;
    public String noChooseMsg;
    public String chinaFreightMsg;
    public String overseaFreightMsg;
    public String chargeStandard;
}
