package com.jd.lib.settlement.fillorder.activity;

final class ClearStateRunnable implements Runnable {
    final NewFillOrderActivity activity;

    ClearStateRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Wraps hideAddressTip so it can be posted to run later.
        NewFillOrderActivity.hideAddressTip(this.activity);
    }
}
