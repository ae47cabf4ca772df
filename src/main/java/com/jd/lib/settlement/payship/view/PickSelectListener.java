/*
 * Handles a group choice for DeliveryTimeView: it stores the index and the group on the owner,
 * shows that group's times, then forwards the choice to the owner's selection listener.
 */
package com.jd.lib.settlement.payship.view;

import com.jd.lib.settlement.ship.model.DeliveryGroup;

final class PickSelectListener implements DeliveryTimeSelectListener {

    final DeliveryTimeView owner;

    PickSelectListener(DeliveryTimeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSelected(int index, DeliveryGroup item) {
        owner.selectedGroupIndex = index;
        owner.selectedGroup = item;
        // Runs after the fields are set, so showGroupTimes can read the new selection from the
        // owner.
        DeliveryTimeView.showGroupTimes(owner, DeliveryTimeView.isUnavailable(item), item);
        if (owner.selectionListener != null) {
            owner.selectionListener.onGroupSelected(index, item);
        }
    }
}
