/*
 * Click handler for the dream presale floor: unless the activity is finishing, it posts a floor
 * event and then submits the order.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

final class DreamPresaleFloorClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;

    DreamPresaleFloorClickListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Keeps a late click from starting a submit on an activity that is already closing.
        if (!this.activity.isFinishing()) {
            this.activity.postEvent("DreamPresaleFloor", "DreamPresaleFloorEventAction");
            this.activity.submitOrder();
        }
    }
}
