/*
 * On click, shows the pick view's loading state and then calls onSummaryChanged with the current
 * type, date key and date; loading is shown even when no listener is set.
 */
package com.jd.lib.settlement.payship.view;

import android.view.View;

final class PickViewClickListener implements View.OnClickListener {

    final DeliveryTimePickView owner;

    PickViewClickListener(DeliveryTimePickView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DeliveryTimePickView.showLoading(owner);
        if (owner.listener != null) {
            owner.listener.onSummaryChanged(owner.selectedType, owner.currentDateKey, owner.selectedDate);
        }
    }
}
