/*
 * Fills the commodity gallery with one mark view per commodity icon model, built from the model's
 * image url and mark info, each time the container's view model publishes a list.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipCommodityIconModel;

import java.util.List;

final class ShipCommodityIconListObserver implements Observer<List<ShipCommodityIconModel>> {
    final ShipCommodityIconContainerView shipCommodityIconContainerView;

    ShipCommodityIconListObserver(ShipCommodityIconContainerView shipCommodityIconContainerView) {
        this.shipCommodityIconContainerView = shipCommodityIconContainerView;
    }

    @Override
    public final void onChanged(@Nullable List<ShipCommodityIconModel> info) {
        // A null or empty list keeps the current gallery contents rather than clearing them.
        if (info == null || info.size() == 0) {
            return;
        }
        // Old views are removed first, so each update replaces the gallery instead of appending to
        // it.
        shipCommodityIconContainerView.mShipItemCommodityGallery.removeAllViews();
        for (ShipCommodityIconModel model : info) {
            shipCommodityIconContainerView.mShipItemCommodityGallery.addView(ShipViewHelper.createSkuMarkView(shipCommodityIconContainerView.mContext, model.url, model.markInfo));
        }
    }
}
