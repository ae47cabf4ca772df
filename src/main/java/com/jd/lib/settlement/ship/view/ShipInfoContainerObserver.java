package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.ship.model.ShipInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one ShipInfoView per ShipInfoModel, in list order. A null or empty list changes nothing.
 */
final class ShipInfoContainerObserver implements Observer<List<ShipInfoModel>> {

    final ShipInfoContainerView view;

    ShipInfoContainerObserver(ShipInfoContainerView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable List<ShipInfoModel> model) {
        if (model != null && model.size() > 0) {
            // With an equal count, the existing views are refreshed by index. Any other count
            // clears rootView, starts a new list and attaches a new view to rootView for each model.
            if (view.shipInfoViewList != null && model.size() == view.shipInfoViewList.size()) {
                for (int i = 0; i < model.size(); i++) {
                    view.shipInfoViewList.get(i).refreshView(model.get(i));
                }
            } else {
                view.rootView.removeAllViews();
                view.shipInfoViewList = new ArrayList<ShipInfoView>();

                for (ShipInfoModel shipInfo : model) {
                    ShipInfoView shipInfoView = new ShipInfoView(view.fragment, view.getManagerKey(), view.lifecycleOwner);
                    shipInfoView.attachViewGroup(view.rootView, false);
                    view.shipInfoViewList.add(shipInfoView);
                    shipInfoView.refreshView(shipInfo);
                }
            }
        }
    }
}
