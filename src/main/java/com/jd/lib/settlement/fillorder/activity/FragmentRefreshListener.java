/*
 * Fragment callback that ignores the fragment it receives and asks the activity to refresh,
 * leaving the decision to refreshIfNeeded.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.support.v4.app.Fragment;

import com.jd.lib.settlement.receipt.listener.FragmentListener;

final class FragmentRefreshListener implements FragmentListener {

    final NewFillOrderActivity activity;

    FragmentRefreshListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Fragment fragment) {
        activity.refreshIfNeeded();
    }

}
