/*
 * Sends a debounced tap on the vendor pick row to its view model's selectVenderClick, casting
 * getViewModel() to the vendor pick view model type.
 */
package com.jd.lib.settlement.ship.view;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.ship.viewmodel.ShipInfoVenderPickViewModel;

final class ShipInfoVenderPickClickListener extends DebouncedClickListener {

    final ShipInfoVenderPickView view;

    ShipInfoVenderPickClickListener(ShipInfoVenderPickView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick(View v) {
        ((ShipInfoVenderPickViewModel)view.getViewModel()).selectVenderClick();
    }
}
