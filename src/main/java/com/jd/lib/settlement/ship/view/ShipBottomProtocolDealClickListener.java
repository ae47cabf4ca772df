/*
 * Passes each click on the view it is attached to on to the owning bottom protocol view's view
 * model, which decides what the click does.
 */
package com.jd.lib.settlement.ship.view;

import android.view.View;

final class ShipBottomProtocolDealClickListener implements View.OnClickListener {

    final ShipBottomProtocolView shipBottomProtocolView;

    ShipBottomProtocolDealClickListener(ShipBottomProtocolView shipBottomProtocolView) {
        this.shipBottomProtocolView = shipBottomProtocolView;
    }

    @Override
    public final void onClick(View view) {
        shipBottomProtocolView.getViewModel().onAgreementDealClick();
    }
}
