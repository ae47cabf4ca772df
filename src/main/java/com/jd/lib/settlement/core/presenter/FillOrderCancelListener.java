/*
 * Queue-cancel listener for order loading and submitting: when the gateway queue is cancelled, it
 * asks the presenter's current view to retry.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.common.utils.JDGetWayQueueTools;

final class FillOrderCancelListener implements JDGetWayQueueTools.OnQueueCancelListener {

    final FillOrderPresenter presenter;

    FillOrderCancelListener(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    public final void onCancel() {
        ((FillOrderView) this.presenter.getUI()).onRetry();
    }
}
