/*
 * Keeps the app's current location, restoring it from shared preferences at construction and
 * replacing it whenever a fresh fix, a last known fix or a network lookup yields a non-blank
 * value. Every accepted result passes through saveLastLocation, which updates the in-memory value,
 * asks the city service to check the closest city and persists latitude, longitude and precision.
 * Callers receive results through an RxDataStream, which gets BLANK rather than an error when
 * nothing is found.
 */
package io.bratavex.service

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.location.LocationRequest

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import io.bratavex.android.app.App
import io.bratavex.api.GeoApi
import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.ioThreaded
import io.bratavex.extension.isLocationPermissionGranted
import io.bratavex.extension.log
import io.bratavex.extension.logError
import io.bratavex.java.DaggerScope
import io.bratavex.rx.RxDataStream

import java.util.concurrent.TimeUnit

import nz.zalrilio.paperparcel.PaperParcel

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

@DaggerScope(App::class)
class LocationService(val context: Context,
                      val sharedPreferences: SharedPreferences,
                      val geoApi: GeoApi,
                      val cityService: CityService,
                      val pollingService: PollingService) {

    companion object {

        /**
         * Coordinates are stored as strings written by Double.toString and read back with
         * parseDouble; precision is stored as a boolean.
         */
        const val LAST_LOCATION_LAT_KEY = "user_last_location_lat"
        const val LAST_LOCATION_LNG_KEY = "user_last_location_lng"
        const val LAST_LOCATION_PRECISE_KEY = "user_last_location_precise"
    }

    private val locationProvider: ReactiveLocationProvider
    /**
     * Holds the pending fresh-location request so a new call can cancel it; the completion
     * callback resets it to null.
     */
    private var loadInitialLocationSubscription: Subscription? = null

    /**
     * Stays BLANK unless init restores a saved pair; afterwards only saveLastLocation changes it.
     */
    var currentLocation: LocationService.Location = LocationService.Location.BLANK
        private set

    init {
        this.locationProvider = ReactiveLocationProvider(context)

        // A missing or unparseable value leaves 0.0, which the check below treats as no saved
        // location.
        var lastLat = 0.0
        try {
            lastLat = java.lang.Double.parseDouble(sharedPreferences.getString(LAST_LOCATION_LAT_KEY, "0.0"))
        } catch (e: Exception) {
        }

        var lastLng = 0.0
        try {
            lastLng = java.lang.Double.parseDouble(sharedPreferences.getString(LAST_LOCATION_LNG_KEY, "0.0"))
        } catch (e: Exception) {
        }

        val lastPreciseness = sharedPreferences.getBoolean(LAST_LOCATION_PRECISE_KEY, false)

        // Zero in either coordinate skips the restore, so a saved latitude of 12.5 with longitude
        // 0.0 leaves currentLocation BLANK.
        if (lastLat != 0.0 && lastLng != 0.0) {
            this.currentLocation = LocationService.Location(LatLngCompat(lastLat, lastLng), lastPreciseness)

            log("found saved location to restore, is precise: [" + lastPreciseness + "]")
        }
    }

    fun loadFreshLocation(stream: RxDataStream<LocationService.Location>?) {
        // A null stream marks an automatic refresh: the result is saved but not delivered to
        // anyone.
        val byAutomatic = if (stream == null) "automatic" else "by user"
        log("load fresh location: [" + byAutomatic + "]")

        // Asks for a single high-accuracy update that expires after 10 seconds.
        val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(1).setExpirationDuration(10 * 1000)

        // Cancels any earlier request so only one fix is pending at a time.
        if (loadInitialLocationSubscription != null) {
            loadInitialLocationSubscription!!.unsubscribe()
        }

        // A provider silent for 10 seconds yields BLANK through the timeout, and one that
        // completes without emitting yields BLANK through defaultIfEmpty.
        loadInitialLocationSubscription = locationProvider.getUpdatedLocation(request)
                .map { location -> LocationService.Location(LatLngCompat(location.latitude, location.longitude), true) }
                .timeout(10, TimeUnit.SECONDS, Observable.just(LocationService.Location.BLANK))
                .defaultIfEmpty(LocationService.Location.BLANK)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ location ->
                    if (location.isNotBlank()) {
                        log("load fresh location: [success]")

                        // With a null stream this passes true, which saveLastLocation turns into
                        // checkOrUpdateClosestCity(latLng, false).
                        saveLastLocation(location, stream == null)
                    } else {
                        log("load fresh location: [failure - blank]")
                    }

                    stream?.onSuccess(location)
                }, { error ->
                    logError("load fresh location: [failure - error]", error)

                    // Errors reach the caller as BLANK, never as a failure.
                    stream?.onSuccess(LocationService.Location.BLANK)
                }, { loadInitialLocationSubscription = null })
    }

    /**
     * Anything found here is saved as user-requested, so the city check receives true.
     */
    fun loadLastKnownLocation(stream: RxDataStream<LocationService.Location>) {
        log("load last known location: [by user]")

        // concat queries the device fix first, then the network lookup only without one. The
        // first non-blank value alone is saved and delivered. BLANK comes only if neither
        // source emits.
        Observable.concat(lastKnownLocation(), geoLocation())
                .takeFirst { location -> location.isNotBlank() }
                .defaultIfEmpty(LocationService.Location.BLANK)
                .doOnNext { location -> if (location.isNotBlank()) saveLastLocation(location, false) }
                .subscribe { location -> stream.onSuccess(location) }
    }

    fun reverseGeocode(latitude: Double, longitude: Double, stream: RxDataStream<String>) {
        // Requests at most one address; the stream gets its locality, or an empty string when the
        // list is null or empty, the locality is null, or the lookup fails.
        locationProvider.getReverseGeocodeObservable(latitude, longitude, 1)
                .ioThreaded()
                .subscribe({ addresses -> if (addresses != null && addresses.size > 0) stream.onSuccess(addresses[0].locality ?: "") else stream.onSuccess("") },
                        { error -> stream.onSuccess("") })
    }

    internal
    fun saveLastLocation(location: LocationService.Location, isAutomatic: Boolean) {
        // Memory is updated first, then the city check, then persistence; apply commits to the
        // in-memory preferences at once and writes to disk in the background.
        currentLocation = location

        cityService.checkOrUpdateClosestCity(location.latLng, !isAutomatic)

        sharedPreferences.edit()
                .putString(LAST_LOCATION_LAT_KEY, location.latLng.latitude.toString())
                .putString(LAST_LOCATION_LNG_KEY, location.latLng.longitude.toString())
                .putBoolean(LAST_LOCATION_PRECISE_KEY, location.isPrecise)
                .apply()
    }

    private fun lastKnownLocation(): Observable<LocationService.Location> {
        // Without permission this emits BLANK, which takeFirst in loadLastKnownLocation skips, so
        // the network lookup runs next.
        if (!context.isLocationPermissionGranted()) {
            return Observable.just(LocationService.Location.BLANK)
        }

        // Device fixes count as precise, and errors become an empty stream so concat moves on to
        // the network source.
        return locationProvider.getLastKnownLocation()
                .map { location -> LocationService.Location(LatLngCompat(location.latitude, location.longitude), true) }
                .filter { location -> location.isNotBlank() }
                .doOnNext { location -> log("get location by: [provider]") }
                .onErrorResumeNext { throwable -> Observable.empty() }
    }

    private fun geoLocation(): Observable<LocationService.Location> {
        // Runs on the IO scheduler; results are marked imprecise, and errors are swallowed the
        // same way as on the device path.
        return geoApi.location()
                .ioThreaded()
                .map { location -> LocationService.Location(location.latLng, false) }
                .filter { location -> location.isNotBlank() }
                .doOnNext { location -> log("get location by: [id address]") }
                .onErrorResumeNext { throwable -> Observable.empty() }
    }

    /**
     * isPrecise is true for device fixes and false for the network lookup, while restored values
     * keep the saved flag.
     */
    @PaperParcel
    data class Location(val latLng: LatLngCompat, val isPrecise: Boolean) {

        fun isBlank(): Boolean {
            return latLng.isBlank()
        }

        fun isNotBlank(): Boolean {
            return latLng.isNotBlank()
        }

        companion object {

            /**
             * Shared value for "no location"; blankness is decided by LatLngCompat alone, not by
             * isPrecise.
             */
            val BLANK = LocationService.Location(LatLngCompat.BLANK, false)
        }
    }
}
