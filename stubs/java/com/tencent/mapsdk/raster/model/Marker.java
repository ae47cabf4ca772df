/** Stand-in for the map SDK's marker: a position kept by its map, which shows its info window on request. */
package com.tencent.mapsdk.raster.model;

public class Marker {
    /** What the owning map does when a marker changes. */
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final Owner owner;

    public Marker(String id, MarkerOptions options, Owner owner) {
        this.id = id;
        this.options = options;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        owner.removeMarker(this);
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }
}
