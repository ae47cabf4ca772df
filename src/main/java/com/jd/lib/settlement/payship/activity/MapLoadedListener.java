/*
 * One listener class serves two screens. The constructor used decides which activity field is set,
 * and onMapLoaded checks the store activity first.
 */
package com.jd.lib.settlement.payship.activity;

import com.tencent.tencentmap.mapsdk.map.TencentMap;

/**
 * 地图加载完毕：门店页再做一次缩放（消息4），自提点地图显示商品地址的位置
 */
final class MapLoadedListener implements TencentMap.OnMapLoadedListener {

    private SelfDeliveryStoreActivity storeActivity;
    private SelfMapActivity mapActivity;

    MapLoadedListener(SelfDeliveryStoreActivity activity) {
        this.storeActivity = activity;
    }

    MapLoadedListener(SelfMapActivity activity) {
        this.mapActivity = activity;
    }

    @Override
    public final void onMapLoaded() {
        if (storeActivity != null) {
            // The work is sent through the store activity's handler, so it runs as a queued
            // message rather than inside this callback.
            storeActivity.handler.sendEmptyMessage(4);
        } else if (SelfMapActivity.markLoaded(mapActivity)) {
            // The location is shown only when markLoaded answers true for the map activity.
            SelfMapActivity.showShipmentLocation(mapActivity);
        }
    }
}
