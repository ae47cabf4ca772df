package com.jd.lib.settlement.fillorder.activity;

/**
 * Checks the order's address once the page has settled: an order without any address opens the
 * new-address prompt (state 2011).
 */
final class AddressCheckRunnable implements Runnable {
    final NewFillOrderActivity activity;

    AddressCheckRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && NewFillOrderActivity.isAddressMissing(activity.currentOrder)) {
            activity.stateHandler.onIndexSelected(2011);
        }
    }
}
