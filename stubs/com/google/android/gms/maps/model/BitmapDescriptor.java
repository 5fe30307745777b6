// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: keeps the image a marker shows,
// a drawable resource or a bitmap (the getters are the stand-in's own, for tests; there is no renderer).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource, or 0 for a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap, or null for a drawable resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
