/*
 * Passes each click on the view it is attached to on to the description view's view model, which
 * decides how a description click is handled.
 */
package com.jd.lib.settlement.ship.view;

import android.view.View;

final class ShipDescriptionClickListener implements View.OnClickListener {

    final ShipDescriptionView shipDescriptionView;

    ShipDescriptionClickListener(ShipDescriptionView shipDescriptionView) {
        this.shipDescriptionView = shipDescriptionView;
    }

    @Override
    public final void onClick(View view) {
        shipDescriptionView.getViewModel().onDescriptionClick();
    }
}
