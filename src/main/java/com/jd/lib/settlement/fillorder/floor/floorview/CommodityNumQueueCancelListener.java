/*
 * When the queue reports a cancel, posts action_2001 through the quantity floor, unless the floor
 * is already destroyed.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import com.weltetia.common.utils.JDGetWayQueueTools;

/** 加车cancel */
final class CommodityNumQueueCancelListener  implements JDGetWayQueueTools.OnQueueCancelListener {
    final CommodityNumFloor floor;

    CommodityNumQueueCancelListener(CommodityNumFloor v) {
        this.floor = v;
    }

    @Override
    public void onCancel() {
        if (!this.floor.mIsDestroy) {
            this.floor.post("action_2001");
        }
    }
}
