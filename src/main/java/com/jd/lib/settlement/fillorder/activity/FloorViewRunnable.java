/*
 * Task that sets the submit floor's enabled state to the stored flag. getFloorView creates the
 * floor if needed, so the floor is never null here.
 */
package com.jd.lib.settlement.fillorder.activity;

final class FloorViewRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final boolean visible;
    FloorViewRunnable(NewFillOrderActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        activity.getFloorView().setSubmitEnabled(visible);
    }
}
