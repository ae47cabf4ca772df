/*
 * Marks the chosen pick site on the map. It replaces any earlier selected marker, makes sure the
 * map has the activity's info-window adapter with fresh window state, adds the new marker, opens
 * its info window and moves the map to it. It writes selectedMarker, selectedLatLng and
 * infoWindowAdapter back onto the activity, so later tasks see the new selection.
 */
package com.jd.lib.settlement.payship.activity;

import com.jd.lib.settlement.R;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

/**
 * 在选中的自提点加marker并打开它的信息窗，地图中心移到该点
 */
final class SelectedPickSiteTask implements Runnable {

    final SelfMapActivity activity;
    final LatLng latLng;

    SelectedPickSiteTask(SelfMapActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public final void run() {
        // Removing the old marker first keeps at most one selected marker on the map at a time.
        if (activity.selectedMarker != null) {
            activity.selectedMarker.remove();
        }
        // The adapter is created and attached to the map only once. Later runs just clear the
        // window states the adapter has recorded.
        if (activity.infoWindowAdapter == null) {
            activity.infoWindowAdapter = activity.new PickInfoWindowAdapter();
            activity.tencentMap.setInfoWindowAdapter(activity.infoWindowAdapter);
        } else {
            activity.infoWindowAdapter.clearWindowStates();
        }
        MarkerOptions options = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.settlement_payship_self_pick_map_icon));
        activity.selectedMarker = activity.tencentMap.addMarker(options);
        activity.selectedLatLng = latLng;
        // The marker must be registered with the adapter before showInfoWindow, so the adapter has
        // state for it when the window is drawn.
        activity.infoWindowAdapter.addWindowState(activity.selectedMarker);
        activity.selectedMarker.showInfoWindow();
        activity.tencentMap.animateTo(latLng);
    }
}
