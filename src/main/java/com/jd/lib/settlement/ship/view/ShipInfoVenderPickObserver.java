/*
 * Shows a ShipInfoVenderPickModel on the vendor pick row in one of two states. A selected vendor
 * shows name, tag, distance, address and date in the detail layout; otherwise a prompt built from
 * tipName and tipLabel is shown. Row visibility follows isVisible, and a null model is ignored.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipInfoVenderPickModel;

final class ShipInfoVenderPickObserver implements Observer<ShipInfoVenderPickModel> {

    final ShipInfoVenderPickView view;

    ShipInfoVenderPickObserver(ShipInfoVenderPickView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipInfoVenderPickModel model) {
        if (model != null) {
            if (model.selected) {
                view.shipInfoVenderPickLayout.setVisibility(View.VISIBLE);
                ShipViewHelper.setTextOrHide(view.shipInfoVenderPickName, model.name);
                ShipViewHelper.setTextOrHide(view.shipInfoVenderPickDistanceTag, model.tag);
                ShipViewHelper.setTextOrHide(view.shipInfoVenderPickDistance, model.distance);
                ShipViewHelper.setTextOrHide(view.shipInfoVenderPickAddress, model.address);
                ShipViewHelper.setTextOrHide(view.shipInfoVenderPickDate, model.date);
                // The label only serves the unselected prompt, so it is hidden while a vendor is
                // shown.
                view.shipInfoVenderPickLabel.setVisibility(View.GONE);
            } else {
                view.shipInfoVenderPickLayout.setVisibility(View.GONE);
                view.shipInfoVenderPickLabel.setVisibility(View.VISIBLE);
                // The name view is shared by both states: it holds the vendor name when selected
                // and tipName otherwise, so each branch must set it.
                ShipViewHelper.setTextOrHide(view.shipInfoVenderPickName, model.tipName);
                ShipViewHelper.setTextOrHide(view.shipInfoVenderPickLabel, model.tipLabel);
            }

            if (model.isVisible) {
                view.rootView.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setVisibility(View.GONE);
            }
        }
    }
}
