package com.jd.lib.settlement.ship.viewmodel;

import android.os.Bundle;

import com.jd.lib.settlement.ship.model.ShipInfoCombineModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

/**
 * Holds the combined delivery switch of a shipment. A tap on the switch tells ShipViewModel and
 * the time rows (which swap the plain and the combined time row); while the row is shown,
 * ShipViewModel keeps its state.
 */
public class ShipInfoCombineViewModel extends BaseShipViewModel<ShipInfoCombineModel> {

    public ShipInfoCombineViewModel(String managerKey) {
        super(managerKey);
    }

    @Override
    protected void init() {
    }

    public String getActionName() {
        return "shipInfoCombineViewModelAction";
    }

    /**
     * Only a user tap (isPressed) switches; setChecked from binding the model is ignored.
     */
    public void onCheckChangeListener(boolean isChecked, boolean isPressed) {
        ShipInfoCombineModel model = data.getValue();
        if (!isPressed || model == null) {
            return;
        }
        model.isOpen = isChecked;
        Bundle bundle = buildSwitchBundle(model);
        SyncEventBus bus = SyncEventBus.getInstances(getManagerKey());
        bus.post("shipViewModelAction", "shipInfoComblineSwitchViewModelAction", bundle);
        bus.post("shipInfoTimeViewModelAction", "shipInfoComblineSwitchViewModelAction", bundle);
        bus.post("shipInfoCombineTimeViewModelAction", "shipInfoComblineSwitchViewModelAction", bundle);
    }

    public void notifyShowState(boolean isShown) {
        ShipInfoCombineModel model = data.getValue();
        if (isShown && model != null) {
            SyncEventBus.getInstances(getManagerKey()).post("shipViewModelAction", "shipInfoComblineSwitchViewModelAction", buildSwitchBundle(model));
        }
    }

    private static Bundle buildSwitchBundle(ShipInfoCombineModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", model.id);
        bundle.putBoolean("isOpen", model.isOpen);
        return bundle;
    }
}
