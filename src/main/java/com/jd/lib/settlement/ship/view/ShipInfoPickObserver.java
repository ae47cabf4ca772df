/*
 * Shows a ShipInfoPickModel on the pick row: title and time text, then the divider and the whole
 * row shown or hidden by their flags. A null model is ignored, leaving the row as it was.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipInfoPickModel;

final class ShipInfoPickObserver implements Observer<ShipInfoPickModel> {

    final ShipInfoPickView view;

    ShipInfoPickObserver(ShipInfoPickView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable ShipInfoPickModel model) {
        if (model != null) {
            ShipViewHelper.setTextOrHide(view.shipInfoPickSiteTitle, model.title);
            ShipViewHelper.setTextOrHide(view.shipInfoPickSiteContent, model.time);

            if (model.isLineVisible) {
                view.shipInfoPickLine.setVisibility(View.VISIBLE);
            } else {
                view.shipInfoPickLine.setVisibility(View.GONE);
            }

            // Row visibility is set after the texts, so a hidden row still holds the latest text
            // for when it is shown again.
            if (model.isVisible) {
                view.rootView.setVisibility(View.VISIBLE);
            } else {
                view.rootView.setVisibility(View.GONE);
            }
        }
    }
}
