/*
 * Handles a click in DeliveryTimePickView's second list. For a DayTimeModel row, it selects the
 * position in the item adapter at once and posts onTabChanged through the main handler 50ms later.
 * Other rows are ignored, and without a handler no callback is made.
 */
package com.jd.lib.settlement.payship.view;

import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.settlement.ship.model.DayTimeModel;

final class PickViewSecondListListener implements AdapterView.OnItemClickListener {

    final DeliveryTimePickView owner;

    PickViewSecondListListener(DeliveryTimePickView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item instanceof DayTimeModel) {
            owner.itemAdapter.select(position);
            if (owner.mainHandler != null) {
                owner.mainHandler.postDelayed(new PickViewSecondListRunnable(this, position), 50);
            }
        }
    }
}
