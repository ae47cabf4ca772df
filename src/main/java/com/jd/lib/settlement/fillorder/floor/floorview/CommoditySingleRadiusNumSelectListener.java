/*
 * Takes the number chosen in the number edit dialog, stores it as the floor's cached quantity and
 * calls cartAdd, with no range check here.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import com.jd.lib.settlement.base.view.NumEditDialog;

/** 弹窗选择回调 */
final class CommoditySingleRadiusNumSelectListener  implements NumEditDialog.NumChangeListener {
    final CommoditySingleRadiusFloor floor;

    CommoditySingleRadiusNumSelectListener(CommoditySingleRadiusFloor v) {
        this.floor = v;
    }

    @Override
    public void onNumChanged(int num) {
        this.floor.mNumCache = num;
        this.floor.cartAdd();
    }
}
