/*
 * Callback run after the security check. It restarts submission preparation through the presenter
 * when the security URL counts as a refresh URL for the current order. The order listener is
 * always unregistered.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.callback.SimpleCallback;

final class SecurityCheckCallback implements SimpleCallback {
    final NewFillOrderActivity activity;

    SecurityCheckCallback(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (this.activity.currentOrder != null) {
            String showSecurityUrl = this.activity.currentOrder.getShowSecurityUrl();
            // The URL is read only when a current order exists; otherwise preparation is skipped.
            if (TextFormatUtils.isRefreshUrl(this.activity.currentOrder, showSecurityUrl)) {
                this.activity.getPresenter().prepareSubmit();
            }
        }
        // Unregistering happens whether or not preparation restarted.
        this.activity.getPresenter().unregisterOrderListener();
    }
}
