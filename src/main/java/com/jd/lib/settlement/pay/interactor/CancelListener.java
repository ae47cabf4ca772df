/*
 * Queue-cancel callback attached to each payment-type request; it holds its interactor, but
 * onCancel does nothing.
 */
package com.jd.lib.settlement.pay.interactor;

import com.weltetia.common.utils.JDGetWayQueueTools;

final class CancelListener implements JDGetWayQueueTools.OnQueueCancelListener {

    final PayInteractor interactor;

    CancelListener(PayInteractor interactor) {
        this.interactor = interactor;
    }
    @Override
    public void onCancel() {
    }
}
