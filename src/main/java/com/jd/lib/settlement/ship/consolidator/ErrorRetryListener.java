/*
 * Retry handler for the fragment's error page: a click hides the bottom bar and the error view,
 * then asks the ship view model to fetch the shipping data again.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.view.View;

import com.jd.lib.settlement.ship.viewmodel.ShipViewModel;

final class ErrorRetryListener implements View.OnClickListener {
    final ShipTypeFragment fragment;

    ErrorRetryListener(final ShipTypeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final View view) {
        this.fragment.bottomBar.setVisibility(View.GONE);
        this.fragment.statusView.setVisibility(View.GONE);
        ((ShipViewModel) this.fragment.getViewModel()).getShipData();
    }
}
