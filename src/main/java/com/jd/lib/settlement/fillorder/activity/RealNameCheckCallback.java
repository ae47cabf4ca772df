/*
 * Callback run after the real-name check. It resets the order through the presenter when the bean
 * real-name URL counts as a refresh URL for the current order. The order listener is always
 * unregistered.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.callback.SimpleCallback;

final class RealNameCheckCallback implements SimpleCallback {
    final NewFillOrderActivity activity;

    RealNameCheckCallback(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // With no current order, the reset is skipped.
        if (this.activity.currentOrder != null && TextFormatUtils.isRefreshUrl(this.activity.currentOrder, this.activity.currentOrder.getJdBeanRealNameUrl())) {
            this.activity.getPresenter().resetOrder();
        }
        // Runs on every path, after any reset.
        this.activity.getPresenter().unregisterOrderListener();
    }
}
