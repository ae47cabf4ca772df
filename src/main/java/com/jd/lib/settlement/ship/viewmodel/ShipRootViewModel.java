package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.ship.model.ShipRootModel;

/**
 * Holds the model of the root of the ship view tree; the view observes data.
 */
public class ShipRootViewModel extends BaseShipViewModel<ShipRootModel> {

    public ShipRootViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipRootViewModelAction";
    }
}
