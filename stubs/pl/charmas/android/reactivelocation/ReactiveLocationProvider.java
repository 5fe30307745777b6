// Stand-in for Android-ReactiveLocation's pl.charmas.android.reactivelocation.ReactiveLocationProvider
// (not served; the real one goes through Play services): hands on to Android's LocationManager and
// Geocoder and returns their answers as Observables.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /** The most recent fix any provider holds, or nothing. Throws SecurityException without permission. */
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            LocationManager manager = locationManager();
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            return last == null ? Observable.<Location>empty() : Observable.just(last);
        });
    }

    /** Fresh fixes from GPS (high accuracy) or the network provider, as many and as long as the request says. */
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;

        Observable<Location> updates = Observable.<Location>create(subscriber -> {
            LocationManager manager = locationManager();
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    subscriber.onNext(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
        });

        updates = updates.take(request.getNumUpdates());
        if (request.getExpirationDuration() != Long.MAX_VALUE) {
            updates = updates.takeUntil(Observable.timer(request.getExpirationDuration(), TimeUnit.MILLISECONDS));
        }
        return updates;
    }

    public Observable<List<Address>> getReverseGeocodeObservable(double latitude, double longitude, int maxResults) {
        return Observable.fromCallable(() -> new Geocoder(context).getFromLocation(latitude, longitude, maxResults));
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
