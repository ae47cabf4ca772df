/*
 * Puts the shipment-address marker on the map at one point. It stores that marker on the activity
 * so the next run can replace it.
 */
package com.jd.lib.settlement.payship.activity;

import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

/**
 * 在商品地址的位置加marker
 */
final class ShipmentLocationTask implements Runnable {

    final SelfMapActivity activity;
    final LatLng latLng;

    ShipmentLocationTask(SelfMapActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public final void run() {
        // Any earlier shipment marker is removed first, so only one address marker is ever on the
        // map.
        if (activity.shipmentMarker != null) {
            activity.shipmentMarker.remove();
        }
        // anchor(0, 1.0f) pins the icon's bottom-left corner to the coordinate, so the icon sits
        // above and to the right of the point.
        MarkerOptions options = new MarkerOptions().position(latLng).anchor(0, 1.0f)
                .icon(BitmapDescriptorFactory.fromResource(com.weltetia.common.R.drawable.common_settlement_delivery_address_icon));
        activity.shipmentMarker = activity.tencentMap.addMarker(options);
    }
}
