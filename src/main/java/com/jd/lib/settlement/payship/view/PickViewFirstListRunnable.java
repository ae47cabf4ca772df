/*
 * Delivers the delayed onDayChanged for a clicked position; it reads the owner's listener when it
 * runs, so a listener cleared in the meantime is skipped.
 */
package com.jd.lib.settlement.payship.view;

final class PickViewFirstListRunnable implements Runnable {

    final PickViewFirstListListener outer;

    final int position;

    PickViewFirstListRunnable(PickViewFirstListListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        if (outer.owner.listener != null) {
            outer.owner.listener.onDayChanged(position);
        }
    }
}
