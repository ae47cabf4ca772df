/*
 * Opens the self-pick map from the title bar's right-hand button by calling the list activity's
 * static openSelfMap.
 */
package com.jd.lib.settlement.payship.activity;

import android.view.View;

/**
 * 标题栏右侧按钮：打开自提点地图
 */
final class TitleClickListener implements View.OnClickListener {

    final SelfPickShipmentListActivity activity;

    TitleClickListener(SelfPickShipmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SelfPickShipmentListActivity.openSelfMap(activity);
    }
}
