/*
 * Reacts to a radio button in DeliveryTimeExpoTabView becoming checked. It updates the owner's tip
 * for that button's id, then reports the id and the DeliveryGroup tag to the owner's select
 * listener; unchecking is ignored.
 */
package com.jd.lib.settlement.payship.view;

import android.widget.CompoundButton;

import com.jd.lib.settlement.ship.model.DeliveryGroup;

final class ExpoTabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DeliveryTimeExpoTabView owner;

    ExpoTabCheckedListener(DeliveryTimeExpoTabView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The id is the item index that render assigned to the button.
            owner.updateTips(buttonView.getId());
            if (owner.selectListener != null && buttonView.getTag() instanceof DeliveryGroup) {
                DeliveryGroup selectGroup = (DeliveryGroup) buttonView.getTag();
                owner.selectListener.onTimeSelected(buttonView.getId(), selectGroup);
            }
        }
    }
}
