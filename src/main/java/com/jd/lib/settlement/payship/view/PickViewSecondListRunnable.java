/*
 * Delivers the delayed onTabChanged for a clicked position; it reads the owner's listener when it
 * runs, so a listener cleared in the meantime is skipped.
 */
package com.jd.lib.settlement.payship.view;

final class PickViewSecondListRunnable implements Runnable {

    final PickViewSecondListListener outer;

    final int position;

    PickViewSecondListRunnable(PickViewSecondListListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        if (outer.owner.listener != null) {
            outer.owner.listener.onTabChanged(position);
        }
    }
}
