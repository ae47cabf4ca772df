package com.jd.lib.settlement.ship.model;

import java.io.Serializable;
import java.util.List;

/**
 * The SKU images, the shipment buttons and one info block per shipment.
 */
public class ShipItemModel implements Serializable {
    public List<ShipCommodityIconModel> shipCommodityIconModelList;
    public List<ShipButtonModel> shipButtonModelList;
    public List<ShipInfoModel> shipInfoModelList;
}
