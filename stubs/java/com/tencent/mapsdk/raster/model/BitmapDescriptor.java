/** Stand-in for the map SDK's marker icon; markers are not drawn, so it holds nothing. */
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
