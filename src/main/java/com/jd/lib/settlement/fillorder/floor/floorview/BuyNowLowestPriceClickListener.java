/*
 * Forwards any click on the lowest-price view to the floor, which shows the lowest price rule.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.view.View;

/** 最低价格点击 */
final class BuyNowLowestPriceClickListener implements View.OnClickListener {
    final BuyNowFloor floor;

    BuyNowLowestPriceClickListener(BuyNowFloor v) {
        this.floor = v;
    }

    @Override
    public void onClick(View v) {
        this.floor.showLowestPriceRule();
    }
}
