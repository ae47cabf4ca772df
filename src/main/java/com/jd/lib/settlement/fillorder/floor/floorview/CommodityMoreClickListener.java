/*
 * Debounced click handler that passes the floor's vendor SKU object, under the key venderSkuVO, to
 * the floor as the action_18 event.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.settlement.click.DebouncedClickListener;

/** 多商品点击 */
final class CommodityMoreClickListener extends DebouncedClickListener {
    final CommodityMoreFloor floor;

    CommodityMoreClickListener(CommodityMoreFloor v) {
        this.floor = v;
    }

    @Override
    public void onThrottledClick(View v) {
        // mVenderSKUVO is read at click time, not when the listener is built.
        Bundle bundle = new Bundle();
        bundle.putSerializable("venderSkuVO", this.floor.mVenderSKUVO);
        this.floor.post("action_18", bundle);
    }
}
