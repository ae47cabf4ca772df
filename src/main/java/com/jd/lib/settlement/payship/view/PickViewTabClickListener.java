/*
 * Handles a tab click in DeliveryTimePickView. When the owner's first section has a non-empty
 * third list, it records the tab index and takes the date key from the DeliveryPeriod at that
 * position. It then shows loading and calls onSummaryChanged. With a null section or an empty
 * list, the click changes nothing.
 */
package com.jd.lib.settlement.payship.view;

import android.view.View;

import com.jd.lib.settlement.ship.model.DeliveryPeriod;
import com.weltetia.common.widget.PagerSlidingTabStrip;

import java.util.List;

final class PickViewTabClickListener implements PagerSlidingTabStrip.OnTabClickListener {

    final DeliveryTimePickView owner;

    PickViewTabClickListener(DeliveryTimePickView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view, int position) {
        if (owner.firstSection != null) {
            List<?> thirdList = owner.firstSection.thirdTimePickerList;
            if (thirdList != null && !thirdList.isEmpty()) {
                owner.selectedTabIndex = position;
                // position must be below the list size, or get throws.
                Object item = owner.firstSection.thirdTimePickerList.get(position);
                // An entry that is not a DeliveryPeriod leaves currentDateKey unchanged, so the
                // previous key is sent.
                if (item instanceof DeliveryPeriod) {
                    DeliveryPeriod deliveryPeriod = (DeliveryPeriod) item;
                    owner.currentDateKey = deliveryPeriod.hourPeriodType;
                }
                if (owner.listener != null) {
                    // Loading is shown here only when a listener exists, unlike in
                    // PickViewClickListener.
                    DeliveryTimePickView.showLoading(owner);
                    owner.listener.onSummaryChanged(owner.selectedType, owner.currentDateKey, owner.selectedDate);
                }
            }
        }
    }
}
