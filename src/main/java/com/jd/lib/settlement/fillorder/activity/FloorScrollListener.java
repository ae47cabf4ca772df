/*
 * Resets floor actions when the order list stops scrolling. On entering the idle state it posts
 * the base action to five named floors. Other scroll states and scroll offsets do nothing.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.support.v7.widget.RecyclerView;

final class FloorScrollListener extends RecyclerView.OnScrollListener {

    final NewFillOrderActivity activity;

    FloorScrollListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        // BaseFloorAction 恢复默认行为
        switch (state) {
            // Only the idle state triggers the posts, so the reset happens once when a drag or
            // fling ends, not on every scroll step.
            case RecyclerView.SCROLL_STATE_IDLE:
                activity.postEvent("jdBeanFloorActionName", "baseFloorAction");
                activity.postEvent("couponFloorActionName", "baseFloorAction");
                activity.postEvent("jdCardFloorActionName", "baseFloorAction");
                activity.postEvent("redPacketFloorActionName", "baseFloorAction");
                activity.postEvent("serviceFloorActionName", "baseFloorAction");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
