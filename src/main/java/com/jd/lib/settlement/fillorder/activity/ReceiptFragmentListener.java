/*
 * Adapts the receipt module's FragmentListener so that any fragment passed to accept triggers the
 * activity's refreshIfNeeded; the fragment itself is ignored.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.support.v4.app.Fragment;

import com.jd.lib.settlement.receipt.listener.FragmentListener;

final class ReceiptFragmentListener implements FragmentListener {
    final NewFillOrderActivity activity;

    ReceiptFragmentListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Fragment fragment) {
        this.activity.refreshIfNeeded();
    }
}
