/*
 * Collapses the activity's drawer to its exit position when the view it is attached to, the map's
 * inner layout, is clicked.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;

final class DrawerExitClickListener implements View.OnClickListener {

    final SelfDeliveryStoreActivity activity;

    DrawerExitClickListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.drawer.scrollToExit();
    }
}
