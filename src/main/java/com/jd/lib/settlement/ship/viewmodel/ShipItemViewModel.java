package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.ship.model.ShipItemModel;

/**
 * Holds the model of the SKU images, buttons and info blocks; the view observes data.
 */
public class ShipItemViewModel extends BaseShipViewModel<ShipItemModel> {

    public ShipItemViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipItemViewModelAction";
    }
}
