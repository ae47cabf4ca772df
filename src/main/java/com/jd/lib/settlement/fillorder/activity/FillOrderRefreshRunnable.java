/*
 * Task form of closePage, so the page close can be posted to run later.
 */
package com.jd.lib.settlement.fillorder.activity;

final class FillOrderRefreshRunnable implements Runnable {
    final NewFillOrderActivity activity;

    FillOrderRefreshRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.closePage();
    }
}
