/*
 * Runnable that, when run, reports a successful result with the submit info's message to the
 * activity's password callback if one is set.
 */
package com.jd.lib.settlement.fillorder.activity;

import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;

final class SubmitSuccessRunnable implements Runnable {
    final SubmitOrderInfo info;
    final SubmitOrderRunnable parent;

    SubmitSuccessRunnable(SubmitOrderRunnable parent, SubmitOrderInfo info) {
        this.parent = parent;
        this.info = info;
    }

    public final void run() {
        if (this.parent.activity.passwordCallback != null) {
            // The message is read at run time, so the info passed in must not be null when a
            // callback is set.
            this.parent.activity.passwordCallback.onResult(true, this.info.message);
        }
    }
}
