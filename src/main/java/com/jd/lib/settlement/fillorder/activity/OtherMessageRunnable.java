/*
 * Task that shows the current order's other message as a centered toast. currentOrder must be set
 * when it runs.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.base.helper.SettlementUiUtils;

final class OtherMessageRunnable implements Runnable {
    final NewFillOrderActivity activity;

    OtherMessageRunnable(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettlementUiUtils.showCenterToast(activity.currentOrder.getOtherMessage());
    }
}
