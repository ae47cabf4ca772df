/*
 * Task that shows the delivery-service dialog for the activity, so the dialog can be posted to
 * open later.
 */
package com.jd.lib.settlement.fillorder.activity;

final class PostAccessRunnable implements Runnable {
    final NewFillOrderActivity activity;

    PostAccessRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NewFillOrderActivity.showDeliveryServiceDialog(activity);
    }
}
