/*
 * Deferred task that shows the stored order on the activity with the stored refresh flag. The call
 * is skipped if the activity is already finishing when the task runs.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;

final class DelayedOrderRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final NewCurrentOrder order;
    final boolean refresh;

    DelayedOrderRunnable(NewFillOrderActivity activity, NewCurrentOrder order, boolean refresh) {
        this.activity = activity;
        this.order = order;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            NewFillOrderActivity.showOrder(activity, order, refresh);
        }
    }
}
