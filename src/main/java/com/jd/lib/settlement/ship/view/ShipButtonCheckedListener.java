/*
 * Turns a radio group selection into a shipment change on the container's view model by finding
 * the button model whose id equals the checked radio button id.
 */
package com.jd.lib.settlement.ship.view;

import android.widget.RadioGroup;

import com.jd.lib.settlement.ship.model.ShipButtonModel;

import java.util.List;

final class ShipButtonCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ShipButtonContainerView shipButtonContainerView;

    ShipButtonCheckedListener(ShipButtonContainerView shipButtonContainerView) {
        this.shipButtonContainerView = shipButtonContainerView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Nothing happens when the view model has no live data or no list yet, e.g. a selection
        // fired before the first button list arrives.
        if (shipButtonContainerView.getViewModel().data == null
                || shipButtonContainerView.getViewModel().data.getValue() == null) {
            return;
        }

        List<ShipButtonModel> list = shipButtonContainerView.getViewModel().data.getValue();
        if (list != null) {
            // Only the first model with a matching id is reported. An id with no match, such as -1
            // when the group is cleared, reports nothing.
            for (ShipButtonModel model : list) {
                if (model.id == id) {
                    shipButtonContainerView.getViewModel().shipRadioButtonChanged(id, model.shipmentType, model.name);
                    return;
                }
            }
        }
    }
}
