/*
 * Handles a cell change in DeliveryTimePickView's other grid: it selects the cell in the
 * single-column adapter right away and posts PickViewSecondGridRunnable 120ms later through the
 * main handler. Without a handler, nothing is reported.
 */
package com.jd.lib.settlement.payship.view;

import com.jd.lib.settlement.core.ui.expandablegridview.OnGridPositionChangedListener;

final class PickViewSecondGridListener implements OnGridPositionChangedListener {

    final DeliveryTimePickView owner;

    PickViewSecondGridListener(DeliveryTimePickView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGridPositionChanged(int groupPosition, int childPosition) {
        owner.singleColumnAdapter.selectChild(groupPosition, childPosition);
        if (owner.mainHandler != null) {
            owner.mainHandler.postDelayed(new PickViewSecondGridRunnable(this, groupPosition, childPosition), 120);
        }
    }
}
