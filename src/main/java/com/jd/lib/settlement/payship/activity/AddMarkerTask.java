/*
 * Adds a marker to the activity's tencentMap with the given options, then stores the pick-site
 * coordinate under the new marker's id in pickSiteCoordinates. MarkerClickListener reads that map
 * to find the site behind a tapped marker.
 */
package com.jd.lib.settlement.payship.activity;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.weltetia.common.entity.PickSitesCoordinate;

/**
 * 加一个自提点marker，并按marker id记下它的坐标
 */
final class AddMarkerTask implements Runnable {

    final SelfMapActivity activity;
    final MarkerOptions options;
    final PickSitesCoordinate coordinate;

    AddMarkerTask(SelfMapActivity activity, MarkerOptions options, PickSitesCoordinate coordinate) {
        this.activity = activity;
        this.options = options;
        this.coordinate = coordinate;
    }

    @Override
    public final void run() {
        // The activity's tencentMap must already be set when this runs.
        Marker marker = activity.tencentMap.addMarker(options);
        activity.pickSiteCoordinates.put(marker.getId(), coordinate);
    }
}
