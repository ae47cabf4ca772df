/*
 * Debounced click on the price protection layout of the single commodity floor, which opens the
 * floor's price protection info dialog.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

/** 价保布局点击 */
final class CommoditySinglePriceProtectClickListener extends DebouncedClickListener {
    final CommoditySingleFloor floor;

    CommoditySinglePriceProtectClickListener(CommoditySingleFloor v) {
        this.floor = v;
    }

    @Override
    public void onThrottledClick(View v) {
        this.floor.showJDPriceProtectInfoDialog();
    }
}
