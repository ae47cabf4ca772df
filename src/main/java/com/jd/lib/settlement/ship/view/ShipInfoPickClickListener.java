/*
 * Passes a debounced tap on the pick row to its view model's selctPickSiteClick, casting
 * getViewModel() to the pick view model type.
 */
package com.jd.lib.settlement.ship.view;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoPickViewModel;

final class ShipInfoPickClickListener extends DebouncedClickListener {

    final ShipInfoPickView view;

    ShipInfoPickClickListener(ShipInfoPickView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick(View v) {
        ((ShipInfoPickViewModel)view.getViewModel()).selctPickSiteClick();
    }
}
