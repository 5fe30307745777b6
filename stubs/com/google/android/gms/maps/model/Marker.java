// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker kept by the stand-in GoogleMap
// (getIcon is the stand-in's own, as nothing draws it).
package com.google.android.gms.maps.model;

public final class Marker {
    private BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.icon = options.getIcon();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
