/*
 * Creates the shipping item view lazily on the first non-null root model, attaches it to the root
 * view's layout, and forwards each root model's item model to it.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.ship.model.ShipRootModel;

final class ShipRootItemObserver implements Observer<ShipRootModel> {
    final ShipRootView shipRootView;

    ShipRootItemObserver(ShipRootView shipRootView) {
        this.shipRootView = shipRootView;
    }

    @Override
    public final void onChanged(@Nullable ShipRootModel info) {
        if (info == null) {
            return;
        }

        // Creation happens once; later models refresh the same item view instead of attaching
        // another one.
        if (shipRootView.shipItemView == null) {
            shipRootView.shipItemView = new ShipItemView(shipRootView.fragment, shipRootView.getManagerKey(), shipRootView.lifecycleOwner);

            shipRootView.shipItemView.attachViewGroup(shipRootView.rootView, false);
        }

        // The item model is passed on as is, even when it is null.
        shipRootView.shipItemView.refreshView(info.shipItemModel);
    }
}
