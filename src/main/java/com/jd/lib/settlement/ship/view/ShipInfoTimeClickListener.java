/*
 * Turns a debounced tap on the time row into sendTimeLayoutClick on its view model, casting
 * getViewModel() to the time view model type.
 */
package com.jd.lib.settlement.ship.view;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoTimeViewModel;

final class ShipInfoTimeClickListener extends DebouncedClickListener {

    final ShipInfoTimeView view;

    ShipInfoTimeClickListener(ShipInfoTimeView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick(View v) {
        ((ShipInfoTimeViewModel)view.getViewModel()).sendTimeLayoutClick();
    }
}
