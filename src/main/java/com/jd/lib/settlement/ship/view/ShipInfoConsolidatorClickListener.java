/*
 * Turns a debounced tap on the consolidator row into the view model's onClick, casting
 * getViewModel() to the consolidator view model type.
 */
package com.jd.lib.settlement.ship.view;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoConsolidatorViewModel;

final class ShipInfoConsolidatorClickListener extends DebouncedClickListener {

    final ShipInfoConsolidatorView view;

    ShipInfoConsolidatorClickListener(ShipInfoConsolidatorView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick(View v) {
        ((ShipInfoConsolidatorViewModel)view.getViewModel()).onClick();
    }
}
