/** Stand-in for the map SDK's icon factory. */
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

/**
 * Neither factory uses its argument; the map SDK builds an icon from the resource or bitmap, while
 * this stub returns an empty descriptor.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
