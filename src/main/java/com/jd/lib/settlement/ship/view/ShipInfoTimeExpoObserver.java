/*
 * Pushes a visible ShipInfoTimeExpoModel into the delivery time view held by the view model. It
 * sets groups, title and the optional tab tips, then refreshes that view. It also records an
 * exposure through ShipTimeTracker. A null or hidden model does nothing at all, including no
 * tracking.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.entity.ShipmentData;
import com.jd.lib.settlement.ship.model.ShipInfoTimeExpoModel;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoTimeExpoViewModel;

final class ShipInfoTimeExpoObserver implements Observer<ShipInfoTimeExpoModel> {

    final ShipInfoTimeExpoView view;

    ShipInfoTimeExpoObserver(ShipInfoTimeExpoView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipInfoTimeExpoModel model) {
        if (model != null && model.isVisible) {
            ((ShipInfoTimeExpoViewModel)view.getViewModel()).getDeliveryTimeView().setDeliveryGroups(model.mTimePickerModelList);
            ((ShipInfoTimeExpoViewModel)view.getViewModel()).getDeliveryTimeView().setTitle(model.title);
            // data is cast to ShipmentData to read tabsMsgMap, so any non-null data must be of
            // that type. When data is null, the tab tips set by an earlier update are left in
            // place.
            if (model.data != null) {
                ((ShipInfoTimeExpoViewModel)view.getViewModel()).getDeliveryTimeView().setTabTips(
                    ((ShipmentData)model.data).tabsMsgMap);
            }
            ((ShipInfoTimeExpoViewModel)view.getViewModel()).getDeliveryTimeView().refresh();
            // The tracker is initialised again before each exposure, on every visible update.
            ShipTimeTracker.init();
            ShipTimeTracker.trackExposure(ShipInfoTimeExpoView.class.getName(), model.mTimePickerModelList, model.data, model.id, "1");
        }
    }
}
