/*
 * Forwards each change in the bottom protocol agreement box's checked state to the owning view's
 * view model, so this listener keeps no agreement state of its own.
 */
package com.jd.lib.settlement.ship.view;

import android.widget.CompoundButton;

final class ShipBottomProtocolAgreeListener implements CompoundButton.OnCheckedChangeListener {

    final ShipBottomProtocolView shipBottomProtocolView;

    ShipBottomProtocolAgreeListener(ShipBottomProtocolView shipBottomProtocolView) {
        this.shipBottomProtocolView = shipBottomProtocolView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        shipBottomProtocolView.getViewModel().onAgreeCheck(checked);
    }
}
