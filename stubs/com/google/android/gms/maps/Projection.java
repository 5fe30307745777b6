// Stand-in for Google Maps' com.google.android.gms.maps.Projection: the visible region is worked out from the camera
// and the map view's size with the Web Mercator projection (a 256 dp square world at zoom 0, doubling each level).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final double worldSize;
    private final double width;
    private final double height;

    Projection(CameraPosition camera, MapView mapView) {
        this.camera = camera;
        this.worldSize = 256 * Math.pow(2, camera.zoom);
        float density = mapView.getResources().getDisplayMetrics().density;
        this.width = mapView.getWidth() / density;
        this.height = mapView.getHeight() / density;
    }

    public VisibleRegion getVisibleRegion() {
        double x = (camera.target.longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        LatLng southwest = fromWorldPoint(x - width / 2, y + height / 2);
        LatLng northeast = fromWorldPoint(x + width / 2, y - height / 2);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    private LatLng fromWorldPoint(double x, double y) {
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
