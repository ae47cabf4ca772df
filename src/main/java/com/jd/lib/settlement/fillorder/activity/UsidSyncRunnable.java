/*
 * Runnable that copies the usid held by OpenAppJumpController into the current order when present,
 * then asks the presenter to load risk info.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.weltetia.common.jump.OpenAppJumpController;

final class UsidSyncRunnable implements Runnable {
    final NewFillOrderActivity activity;

    UsidSyncRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // A null usid leaves the order's existing value untouched, but risk info is still loaded.
        if (OpenAppJumpController.usid != null) {
            this.activity.currentOrder.setUsid(OpenAppJumpController.usid);
        }
        this.activity.getPresenter().loadRiskInfo();
    }
}
