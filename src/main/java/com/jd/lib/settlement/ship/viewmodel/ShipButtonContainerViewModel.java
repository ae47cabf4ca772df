/*
 * Turns a shipment button check into two bus posts under the page's manager key. ShipViewModel
 * gets the shipment's type, id and name in a Bundle, and the info container gets the id alone.
 */
package com.jd.lib.settlement.ship.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.ship.model.ShipButtonModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.util.List;

/**
 * Holds the shipment buttons. A checked button makes its shipment the current one of
 * ShipViewModel and shows its info block.
 */
public class ShipButtonContainerViewModel extends BaseShipViewModel<List<ShipButtonModel>> {

    public ShipButtonContainerViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipButtonContainerViewModelAction";
    }

    public void shipRadioButtonChanged(int id, int shipmentType, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("shipmentType", shipmentType);
        bundle.putInt("shipmentId", id);
        bundle.putString("shipmentName", name);
        // ShipViewModel is posted to first, then the info container, which needs only the id to
        // pick its block.
        SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipViewModelShipmentIdChangedEventAction", bundle);
        SyncEventBus.getInstances(getManagerKey()).post("shipInfoContainerViewModelAction", "shipInfoContainerShipmentChangedViewModelAction", id);
    }
}
