/*
 * Applies a stored visibility value to a view when run, usually after being posted; the activity
 * reference is kept but not read.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.view.View;

final class SetVisibilityRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final View view;
    final int visibility;

    SetVisibilityRunnable(NewFillOrderActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        // A null view is ignored.
        if (this.view != null) {
            this.view.setVisibility(this.visibility);
        }
    }
}
