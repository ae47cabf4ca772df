/*
 * Puts the description text from each published description model into the description view's text
 * view, using the helper that either sets the text or hides the view.
 */
package com.jd.lib.settlement.ship.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.model.ShipDescriptionModel;

final class ShipDescriptionObserver implements Observer<ShipDescriptionModel> {
    final ShipDescriptionView shipDescriptionView;

    ShipDescriptionObserver(ShipDescriptionView shipDescriptionView) {
        this.shipDescriptionView = shipDescriptionView;
    }

    @Override
    public final void onChanged(@Nullable ShipDescriptionModel info) {
        // A null model leaves the text view unchanged rather than hiding it.
        if (info != null) {
            ShipViewHelper.setSequenceOrHide(shipDescriptionView.shipDescriptionDes, info.description);
        }
    }
}
