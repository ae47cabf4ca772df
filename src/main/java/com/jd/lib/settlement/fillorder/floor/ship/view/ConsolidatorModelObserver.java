/*
 * Each time the consolidator view's LiveData emits, this observer copies the consolidator model's
 * five text fields into the matching TextViews of FillOrderShipConsolidatorView through
 * ShipViewHelper.
 */
package com.jd.lib.settlement.fillorder.floor.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.fillorder.floor.ship.model.FillOrderShipConsolidatorModel;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;

/**
 * Observes ship consolidator model and refreshes view.
 */
final class ConsolidatorModelObserver implements Observer<FillOrderShipConsolidatorModel> {
    final FillOrderShipConsolidatorView view;

    ConsolidatorModelObserver(final FillOrderShipConsolidatorView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(@Nullable final FillOrderShipConsolidatorModel model) {
        // A null emission is ignored, so the text from the previous model stays on screen.
        if (model == null) {
            return;
        }

        ShipViewHelper.setTextOrHide(view.fillOrderShipConsolidatorDes, model.des);
        ShipViewHelper.setTextOrHide(view.fillOrderShipConsolidatorNameDes, model.nameDes);
        ShipViewHelper.setTextOrHide(view.fillOrderShipConsolidatorName, model.consolidatorName);
        ShipViewHelper.setTextOrHide(view.fillOrderShipConsolidatorShipName, model.consolidatorShipName);
        ShipViewHelper.setTextOrHide(view.fillOrderShipConsolidatorMsg, model.message);
        // This is called last, after the message view has been given this model's text.
        ShipViewHelper.appendModifiableDescription(view.fillOrderShipConsolidatorMsg);
    }
}
