package com.jd.lib.settlement.ship.model;

import java.io.Serializable;
import java.util.List;

/**
 * The info block of one shipment, shown while its button is selected.
 */
public class ShipInfoModel implements Serializable {
    public int id;
    public boolean selected;
    public ShipDescriptionModel shipDescriptionModel;
    public ShipProtocolModel shipProtocolModel;
    public List<BaseShipInfoModel> baseShipInfoModelList;
    public ShipBottomProtocolModel shipBottomProtocolModel;
}
