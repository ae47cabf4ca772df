/*
 * Debounced click that asks the single commodity radius floor to show its price protection info
 * dialog.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

/** 新版价保弹框 */
final class CommoditySingleRadiusPriceProtectClickListener extends DebouncedClickListener {
    final CommoditySingleRadiusFloor floor;

    CommoditySingleRadiusPriceProtectClickListener(CommoditySingleRadiusFloor v) {
        this.floor = v;
    }

    @Override// com.jd.lib.settlement.click.DebouncedClickListener
    public void onThrottledClick(View v) {
        this.floor.showJDPriceProtectInfoDialog();
    }
}
