/*
 * Each non-null store-pickup model pushes its four text fields into the matching views of the
 * store-pickup view through ShipViewHelper.setTextOrHide, then appends the modifiable description
 * to the pick-site and pick-date views.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipVenderSelfModel;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;

/**
 * Observes ship store-pickup model and refreshes view.
 */
final class VenderSelfModelObserver implements Observer<FillOrderShipVenderSelfModel> {
    final FillOrderShipVenderSelfView view;

    VenderSelfModelObserver(final FillOrderShipVenderSelfView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable final FillOrderShipVenderSelfModel model) {
        // A null model returns early and leaves the view's current texts untouched rather than
        // clearing them.
        if (model == null) {
            return;
        }
        ShipViewHelper.setTextOrHide(view.fillOrderShipVenderSelfPickSite, model.pickSite);
        ShipViewHelper.setTextOrHide(view.fillOrderShipVenderSelfPickDate, model.pickDate);
        ShipViewHelper.setTextOrHide(view.fillOrderShipVenderSelfDes, model.des);
        ShipViewHelper.setTextOrHide(view.fillOrderShipVenderSelfNameDes, model.nameDes);
        // This runs after the setTextOrHide calls, so the pick-site and pick-date views already
        // carry the new model's text; the des and nameDes views are not passed here.
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipVenderSelfPickSite);
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipVenderSelfPickDate);
    }
}
