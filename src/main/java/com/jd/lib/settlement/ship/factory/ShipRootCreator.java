/*
 * Builds a ShipRootView tied to the source id given at construction and fills it from the model's
 * root part.
 */
package com.jd.lib.settlement.ship.factory;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jd.lib.settlement.ship.model.ShipModel;
import com.jd.lib.settlement.ship.view.ShipRootView;

/**
 * ShipRootView 创建工厂
 */
public final class ShipRootCreator {
    private String sourceId;

    public ShipRootCreator(String sourceId) {
        this.sourceId = sourceId;
    }

    public final ShipRootView createRootView(Fragment fragment, ShipModel shipModel, LifecycleOwner lifecycleOwner) {
        ShipRootView shipRootView = null;
        // Returns null when the model or its shipRootModel is null, so callers must handle a
        // missing view.
        if (shipModel != null && shipModel.shipRootModel != null) {
            shipRootView = new ShipRootView(fragment, sourceId, lifecycleOwner);
            shipRootView.refreshView(shipModel.shipRootModel);
        }

        return shipRootView;
    }
}
