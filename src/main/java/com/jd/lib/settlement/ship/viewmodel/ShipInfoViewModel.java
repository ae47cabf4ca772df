package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.ship.model.ShipInfoModel;

/**
 * Holds the model of one shipment's info block; the view observes data.
 */
public class ShipInfoViewModel extends BaseShipViewModel<ShipInfoModel> {

    public ShipInfoViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipInfoViewModelAction";
    }
}
