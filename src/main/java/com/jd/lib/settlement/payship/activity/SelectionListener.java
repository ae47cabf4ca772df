/*
 * Runs when the pick-site data has loaded. It draws a marker for each site coordinate, marks the
 * current site with its info window, and zooms the map so that the shipment address and that site
 * fit on screen together.
 */
package com.jd.lib.settlement.payship.activity;

import com.jd.lib.settlement.core.entity.current.NewShipmentInfo;
import com.jd.lib.settlement.core.payship.loader.PickSiteLoader;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 自提点数据加载完：画出各自提点，显示当前自提点及其信息窗，并缩放到商品地址与自提点都可见
 */
final class SelectionListener implements PickSiteLoader.LoadCallback {

    final SelfMapActivity activity;

    SelectionListener(SelfMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(NewShipmentInfo info) {
        // Site markers are drawn only when the coordinate list is present. The selected site is
        // still shown and zoomed to when the list is null.
        if (info.getPickSitesCoordinateList() != null) {
            SelfMapActivity.addPickSiteMarkers(activity, info.getPickSitesCoordinateList());
        }
        LatLng selected = SelfMapActivity.getSelectedPickSiteLatLng(activity, info);
        SelfMapActivity.showSelectedPickSite(activity, selected);
        SelfMapActivity.zoomToSpan(activity, activity.getShipmentLatLng(), selected);
    }
}
