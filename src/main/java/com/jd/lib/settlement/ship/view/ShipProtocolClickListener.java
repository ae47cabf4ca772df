package com.jd.lib.settlement.ship.view;

import android.view.View;

/**
 * Tap on the protocol text, forwarded to ShipProtocolViewModel.
 */
final class ShipProtocolClickListener implements View.OnClickListener {
    final ShipProtocolView view;

    ShipProtocolClickListener(ShipProtocolView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.getViewModel().onProtocolClick();
    }
}
