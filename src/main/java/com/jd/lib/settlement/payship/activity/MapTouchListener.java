/*
 * Collapses the drawer whenever the map view is touched.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.MotionEvent;
import android.view.View;

final class MapTouchListener implements View.OnTouchListener {

    final SelfDeliveryStoreActivity activity;

    MapTouchListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.drawer != null) {
            // 触摸地图时收起抽屉
            activity.drawer.scrollToExit();
        }
        // Returning false leaves the event unconsumed, so the map still receives the touch for
        // panning and zooming.
        return false;
    }
}
