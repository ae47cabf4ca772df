/*
 * When the quantity dialog appears, asks the floor to show the soft keyboard so the number can be
 * typed at once.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.DialogInterface;

/** 弹窗显示时弹出软键盘 */
final class CommodityNumDialogShowListener  implements DialogInterface.OnShowListener {
    final CommodityNumFloor floor;

    CommodityNumDialogShowListener(CommodityNumFloor v) {
        this.floor = v;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.floor.showSoftInput();
    }
}
