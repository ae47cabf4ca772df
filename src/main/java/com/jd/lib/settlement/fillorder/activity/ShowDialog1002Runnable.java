/*
 * Opens the activity's managed dialog 1002 when run, unless the activity is finishing.
 */
package com.jd.lib.settlement.fillorder.activity;

final class ShowDialog1002Runnable implements Runnable {
    final SubmitOrderRunnable owner;

    ShowDialog1002Runnable(SubmitOrderRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Skipped while finishing, because showing a dialog on a closing activity can fail.
        if (!this.owner.activity.isFinishing()) {
            this.owner.activity.showDialog(1002);
        }
    }
}
