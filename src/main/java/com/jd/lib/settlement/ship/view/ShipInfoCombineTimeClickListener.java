/*
 * Turns a debounced tap on the combine-time row into sendTimeLayoutClick on its view model,
 * casting getViewModel() to the combine-time view model type.
 */
package com.jd.lib.settlement.ship.view;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoCombineTimeViewModel;

final class ShipInfoCombineTimeClickListener extends DebouncedClickListener {

    final ShipInfoCombineTimeView view;

    ShipInfoCombineTimeClickListener(ShipInfoCombineTimeView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick(View v) {
        ((ShipInfoCombineTimeViewModel)view.getViewModel()).sendTimeLayoutClick();
    }
}
