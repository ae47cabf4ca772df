/*
 * Animates the activity's tencentMap to the stored LatLng when run; the activity's map must be set
 * by then.
 */
package com.jd.lib.settlement.payship.activity;

import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 把地图中心移到给定位置
 */
final class CenterOnLocationTask implements Runnable {

    final SelfMapActivity activity;
    final LatLng latLng;

    CenterOnLocationTask(SelfMapActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public final void run() {
        activity.tencentMap.animateTo(latLng);
    }
}
