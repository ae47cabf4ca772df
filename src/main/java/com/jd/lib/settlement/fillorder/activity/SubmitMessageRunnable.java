/*
 * Runnable that, when run, reports a failed submit with the given message to the activity's
 * password callback if one is set.
 */
package com.jd.lib.settlement.fillorder.activity;

final class SubmitMessageRunnable implements Runnable {
    final SubmitOrderRunnable parent;

    final String message;

    SubmitMessageRunnable(SubmitOrderRunnable parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    public final void run() {
        if (this.parent.activity.passwordCallback != null) {
            // false marks the submit as not successful; the message is passed through unchanged.
            this.parent.activity.passwordCallback.onResult(false, this.message);
        }
    }
}
