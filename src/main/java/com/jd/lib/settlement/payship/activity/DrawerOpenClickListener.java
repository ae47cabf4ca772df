/*
 * Reopens the activity's drawer from the footer text, but only when the store list has an adapter
 * with at least one item, so a drawer with nothing to show stays collapsed.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;

final class DrawerOpenClickListener implements View.OnClickListener {

    final SelfDeliveryStoreActivity activity;

    DrawerOpenClickListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.storesRecyclerView.getAdapter() != null && activity.storesRecyclerView.getAdapter().getItemCount() > 0) {
            activity.drawer.scrollToOpen();
        }
    }
}
