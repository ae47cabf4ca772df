package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.ship.model.ShipCommodityIconModel;

import java.util.List;

/**
 * Holds the model of the SKU images; the view observes data.
 */
public class ShipCommodityIconContainerViewModel extends BaseShipViewModel<List<ShipCommodityIconModel>> {

    public ShipCommodityIconContainerViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipCommodityIconContainerViewModelAction";
    }
}
