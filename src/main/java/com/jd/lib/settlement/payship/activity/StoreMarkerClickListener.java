/*
 * Maps a tapped map marker back to its store through the activity's storeMarkerMap, keyed by
 * marker id. It posts the same message 1 to the handler that a store-row tap posts.
 */
package com.jd.lib.settlement.payship.activity;

import android.os.Message;

import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

/**
 * 点击门店marker：在地图上聚焦该门店（消息1）
 */
final class StoreMarkerClickListener implements TencentMap.OnMarkerClickListener {

    final SelfDeliveryStoreActivity activity;

    StoreMarkerClickListener(SelfDeliveryStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        SopVenderSelfDeliveryStoreVO store = activity.storeMarkerMap.get(marker.getId());
        // A marker with no store entry returns false, so the map's default click handling still
        // applies to it.
        if (store == null) {
            return false;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = store;
        activity.handler.sendMessage(message);
        // Returning true tells the map that the tap was handled here.
        return true;
    }
}
