/*
 * Handles a grid cell change in DeliveryTimePickView: it selects the cell in the multi-column
 * adapter right away and posts PickViewGridRunnable 120ms later through the main handler. Without
 * a handler, nothing is reported.
 */
package com.jd.lib.settlement.payship.view;

import com.jd.lib.settlement.core.ui.expandablegridview.OnGridPositionChangedListener;

final class PickViewGridListener implements OnGridPositionChangedListener {

    final DeliveryTimePickView owner;

    PickViewGridListener(DeliveryTimePickView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGridPositionChanged(int groupPosition, int childPosition) {
        owner.multiColumnAdapter.selectChild(groupPosition, childPosition);
        if (owner.mainHandler != null) {
            owner.mainHandler.postDelayed(new PickViewGridRunnable(this, groupPosition, childPosition), 120);
        }
    }
}
