/**
 * Stand-in for the map SDK's map: keeps the markers and the camera target (the centre), draws
 * no map. An info window is the adapter's view laid over the MapView.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap implements Marker.Owner {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDraggedListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private int nextId;
    private LatLng center;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + (nextId++), options, this);
        markers.add(marker);
        return marker;
    }

    public void clearAllOverlays() {
        hideInfoWindow();
        markers.clear();
    }

    /**
     * Moves the centre at once, with no animation, unlike the SDK, which animates the camera
     * there; getMapCenter sees the new target straight away.
     */
    public void animateTo(LatLng target) {
        center = target;
    }

    /**
     * Null until animateTo or zoomToSpan has set it, whereas the SDK's map always has a centre.
     */
    public LatLng getMapCenter() {
        return center;
    }

    /** Frames the two corners: the camera centres between them. */
    public void zoomToSpan(LatLng first, LatLng second) {
        // Only the centre moves and no zoom level is kept, whereas the SDK also zooms so that both
        // corners fit in view.
        center = new LatLng((first.getLatitude() + second.getLatitude()) / 2,
                (first.getLongitude() + second.getLongitude()) / 2);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Markers are not drawn, so none can be tapped. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /** The stand-in has nothing to load: the listener is told once the view has been laid out. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    @Override
    public void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) {
            hideInfoWindow();
        }
        markers.remove(marker);
    }

    @Override
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        if (infoWindowAdapter != null && markers.contains(marker)) {
            View view = infoWindowAdapter.getInfoWindow(marker);
            if (view != null) {
                infoWindowMarker = marker;
                infoWindow = view;
                mapView.showOverlay(view);
            }
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeOverlay(infoWindow);
            if (infoWindowAdapter != null) {
                infoWindowAdapter.onInfoWindowDettached(infoWindowMarker, infoWindow);
            }
            infoWindow = null;
            infoWindowMarker = null;
        }
    }
}
