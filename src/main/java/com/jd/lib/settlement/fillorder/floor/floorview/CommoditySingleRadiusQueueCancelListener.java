/*
 * Posts action_2001 through the single commodity radius floor when the queue reports a cancel, and
 * does nothing once the floor is marked destroyed.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import com.weltetia.common.utils.JDGetWayQueueTools;

/** 加车取消 */
final class CommoditySingleRadiusQueueCancelListener implements JDGetWayQueueTools.OnQueueCancelListener {
    final CommoditySingleRadiusFloor floor;

    CommoditySingleRadiusQueueCancelListener(CommoditySingleRadiusFloor v) {
        this.floor = v;
    }

    @Override// com.weltetia.common.utils.JDGetWayQueueTools.OnQueueCancelListener
    public final void onCancel() {
        if (!this.floor.mIsDestroy) {
            this.floor.post("action_2001");
        }
    }
}
