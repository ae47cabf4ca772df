/*
 * Reacts to the user cancelling an order queue wait by finishing the given activity, unless it is
 * null or already finishing.
 */
package com.jd.lib.settlement.core.virtualpay.interactor;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDGetWayQueueTools;

final class OrderQueueCancelListener implements JDGetWayQueueTools.OnQueueCancelListener {

    final JDCardInteractor interactor;

    final BaseActivity      activity;

    OrderQueueCancelListener(JDCardInteractor interactor, BaseActivity act) {
        this.interactor = interactor;
        this.activity = act;
    }

    @Override
    public final void onCancel() {
        // The isFinishing check avoids a second finish call on a closing page.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
