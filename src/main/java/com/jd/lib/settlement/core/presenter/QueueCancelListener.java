/*
 * Listener for the payment waiting queue: when it is cancelled, the view reloads using its cart
 * string.
 */
package com.jd.lib.settlement.core.presenter;

import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.weltetia.common.utils.JDGetWayQueueTools;

final class QueueCancelListener implements JDGetWayQueueTools.OnQueueCancelListener {

    final FillOrderPresenter presenter;

    QueueCancelListener(FillOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancel() {
        ((FillOrderView) this.presenter.getUI()).reloadWithCartStr();
    }
}
