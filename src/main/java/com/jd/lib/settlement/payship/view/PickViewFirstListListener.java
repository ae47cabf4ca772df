/*
 * Handles a click in one of DeliveryTimePickView's lists. For a DeliveryTimeSlot row, it marks the
 * position as selected in the adapter at once and posts onDayChanged through the owner's main
 * handler 50ms later. Other rows are ignored, and without a handler no callback is made.
 */
package com.jd.lib.settlement.payship.view;

import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.settlement.ship.model.DeliveryTimeSlot;

final class PickViewFirstListListener implements AdapterView.OnItemClickListener {

    final DeliveryTimePickView owner;

    PickViewFirstListListener(DeliveryTimePickView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item instanceof DeliveryTimeSlot) {
            owner.singleListAdapter.select(position);
            if (owner.mainHandler != null) {
                owner.mainHandler.postDelayed(new PickViewFirstListRunnable(this, position), 50);
            }
        }
    }
}
