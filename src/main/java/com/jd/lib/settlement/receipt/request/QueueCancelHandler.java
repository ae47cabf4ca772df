/*
 * Closes the invoice page when the user cancels while the invoice data request waits in the order
 * queue, finding the activity through the requester's pageTag.
 */
package com.jd.lib.settlement.receipt.request;

import android.support.v4.app.FragmentActivity;

import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.sdk.aac.util.LifecycleUtil;

/**
 * CancelQueue Listener
 *
 */
final class QueueCancelHandler implements JDGetWayQueueTools.OnQueueCancelListener {

    final InvoiceRequester requester;


    QueueCancelHandler(InvoiceRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onCancel() {
        // 排队时取消返回时，关闭当前发票页
        FragmentActivity activity = LifecycleUtil.getInstance().getActivity(requester.pageTag);
        // Skips the call when no activity is registered for the tag or it is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }


}
