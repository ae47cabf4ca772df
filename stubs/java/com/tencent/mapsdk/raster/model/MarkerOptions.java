/** Stand-in for the map SDK's marker settings: the position is kept; icon and anchor only matter for drawing, which the stand-in does not do. */
package com.tencent.mapsdk.raster.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
