/*
 * Reselects the info blocks when the current shipment changes. On the container action it marks
 * the block whose id equals the posted id, and has the model factory set each block's visibility
 * to match.
 */
package com.jd.lib.settlement.ship.viewmodel;

import com.jd.lib.settlement.ship.factory.ShipModelFactory;
import com.jd.lib.settlement.ship.model.ShipInfoModel;

import java.util.List;

/**
 * Holds one info block per shipment; only the block of the current shipment is selected, and its
 * rows are shown.
 */
public class ShipInfoContainerViewModel extends BaseShipViewModel<List<ShipInfoModel>> {

    public ShipInfoContainerViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipInfoContainerViewModelAction";
    }

    @Override
    public void onEvent(String action, Object event) {
        super.onEvent(action, event);
        if ("shipInfoContainerShipmentChangedViewModelAction".equals(action) && event instanceof Integer && data.getValue() != null) {
            int shipmentId = (Integer) event;
            List<ShipInfoModel> list = data.getValue();
            // Every block is visited, so an id that matches none leaves all blocks unselected, and
            // two blocks with the same id would both be selected.
            for (ShipInfoModel model : list) {
                model.selected = model.id == shipmentId;
                ShipModelFactory.applyVisibility(model, model.selected);
            }
            // The same list is set again so observers redraw after the in-place changes.
            data.setValue(list);
        }
    }
}
