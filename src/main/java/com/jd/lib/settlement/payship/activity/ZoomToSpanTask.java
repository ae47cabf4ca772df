/*
 * Zooms and moves the self-pick map so that both stored corner points are visible when the task is
 * run.
 */
package com.jd.lib.settlement.payship.activity;

import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 缩放地图使两个对角点都可见
 */
final class ZoomToSpanTask implements Runnable {

    final SelfMapActivity activity;
    final LatLng first;
    final LatLng second;

    ZoomToSpanTask(SelfMapActivity activity, LatLng first, LatLng second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The two points are handed to the map in the order they were given to the constructor.
        activity.tencentMap.zoomToSpan(first, second);
    }
}
