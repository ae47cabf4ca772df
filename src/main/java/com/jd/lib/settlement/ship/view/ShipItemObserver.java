/*
 * On the first model, creates the three parts of a ship item: commodity icons, buttons and the
 * ship info container. Each is attached to rootView once and reused afterwards. Every update then
 * refreshes each part with its own list from the model. A null model is ignored.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.ship.model.ShipItemModel;

final class ShipItemObserver implements Observer<ShipItemModel> {

    final ShipItemView view;

    ShipItemObserver(ShipItemView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipItemModel model) {
        if (model != null) {
            // The three checks run in this order, so on the first model the icons, buttons and
            // info container are attached one after another.
            if (view.shipCommodityIconContainerView == null) {
                view.shipCommodityIconContainerView = new ShipCommodityIconContainerView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                view.shipCommodityIconContainerView.attachViewGroup(view.rootView, false);
            }

            if (view.shipButtonView == null) {
                view.shipButtonView = new ShipButtonContainerView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                view.shipButtonView.attachViewGroup(view.rootView, false);
            }

            if (view.shipInfoContainerView == null) {
                view.shipInfoContainerView = new ShipInfoContainerView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                view.shipInfoContainerView.attachViewGroup(view.rootView, false);
            }

            // The refreshes run on every update, after all three views are known to exist, so none
            // of them can be null here.
            view.shipCommodityIconContainerView.refreshView(model.shipCommodityIconModelList);
            view.shipButtonView.refreshView(model.shipButtonModelList);
            view.shipInfoContainerView.refreshView(model.shipInfoModelList);
        }
    }
}
