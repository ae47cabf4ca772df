/*
 * Copies a self-pickup model's site, date, title and name texts into the self-pickup views through
 * ShipViewHelper each time the model changes.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipSelfModel;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;

/**
 * Observes ship self-pickup model and refreshes view.
 */
final class SelfModelObserver implements Observer<FillOrderShipSelfModel> {
    final FillOrderShipSelfView view;

    SelfModelObserver(final FillOrderShipSelfView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable final FillOrderShipSelfModel model) {
        // A null model leaves the texts as they were.
        if (model == null) {
            return;
        }
        ShipViewHelper.setTextOrHide(view.fillOrderShipSelfPickSite, model.pickSite);
        ShipViewHelper.setTextOrHide(view.fillOrderShipSelfPickDate, model.pickDate);
        ShipViewHelper.setTextOrHide(view.fillOrderShipSelfDes, model.des);
        ShipViewHelper.setTextOrHide(view.fillOrderShipSelfNameDes, model.nameDes);
        // Only the site and date views get the modifiable description, and only after their texts
        // are set.
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipSelfPickSite);
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipSelfPickDate);
    }
}
