/*
 * Runs a startup refresh at most once until reenable is called. It refreshes the city list and, if
 * a location is already known when that finishes, asks CityService to check the closest city.
 * Separately, when location permission is granted, it requests a fresh location right after
 * subscribing; the city callback does not wait for that request.
 */
package io.bratavex.service

import android.content.Context

import io.bratavex.android.app.App
import io.bratavex.extension.isLocationPermissionGranted
import io.bratavex.extension.log
import io.bratavex.extension.logError
import io.bratavex.java.DaggerScope

import rx.functions.Action1

@DaggerScope(App::class)
class UpdateService(val context: Context,
                    val cityService: CityService,
                    val locationService: LocationService) {

    private var didRun: Boolean = false

    fun run() {
        if (!didRun) {
            // Set before any work starts, so later calls do nothing even if the update fails.
            didRun = true
            log("update service: [load cities and update database]")

            cityService.initialUpdate()
                    .subscribe(Action1<Boolean> { done ->
                        if (done && locationService.currentLocation.isNotBlank()) {
                            log("update service: [did update cities and got valid location]")
                            cityService.checkOrUpdateClosestCity(locationService.currentLocation.latLng, false)
                        } else {
                            log("update service: [failure]")
                        }
                    }, Action1<Throwable> { error ->
                        logError("update service: [failure]", error)
                    })

            if (context.isLocationPermissionGranted()) {
                log("update service: [load fresh location]")
                locationService.loadFreshLocation(null)
            }
        }
    }

    fun disable() {
        // Marks the work as already done, so run returns without doing anything until reenable is
        // called.
        didRun = true
    }

    fun reenable() {
        didRun = false
    }
}
