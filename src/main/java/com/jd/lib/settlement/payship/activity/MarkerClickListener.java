/*
 * On a marker tap, looks up the pick site that AddMarkerTask recorded for that marker id and makes
 * it the shipment's pickSiteId. It then starts a PickSiteLoader task of load type 2. When the task
 * loads, SelfMapActivity.showSelectedPickSite is called with the marker's position.
 */
package com.jd.lib.settlement.payship.activity;

import com.jd.lib.settlement.core.entity.current.NewShipmentInfo;
import com.jd.lib.settlement.core.payship.loader.PickSiteLoader;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.weltetia.common.entity.PickSitesCoordinate;

/**
 * 点击自提点marker：取该自提点的详情，再在该点打开信息窗
 */
final class MarkerClickListener implements TencentMap.OnMarkerClickListener {

    final SelfMapActivity activity;

    MarkerClickListener(SelfMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(final Marker marker) {
        PickSitesCoordinate coordinate = activity.pickSiteCoordinates.get(marker.getId());
        if (coordinate == null || activity.pickSiteLoader == null) {
            // For a marker with no stored site, or when there is no loader, the tap is left
            // unconsumed.
            return false;
        }
        // Set before the task starts, so the shipment info already names the tapped site when
        // loading begins.
        activity.shipmentInfo.pickSiteId = coordinate.id;
        // LoadTask is an inner class bound to this loader instance, hence the loader.new form.
        PickSiteLoader.LoadTask loadTask = activity.pickSiteLoader.new LoadTask();
        loadTask.loadType = 2;
        loadTask.setCallback(new PickSiteLoader.LoadCallback() {
            @Override
            public void onLoaded(NewShipmentInfo shipmentInfo) {
                SelfMapActivity.showSelectedPickSite(activity, marker.getPosition());
            }
        });
        loadTask.start();
        return true;
    }
}
