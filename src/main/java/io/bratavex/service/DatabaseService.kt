/*
 * Refreshes the city table in the background and, only when the database was written, asks
 * LocationService for a fresh location; failures are only logged.
 */
package io.bratavex.service

import io.bratavex.android.app.App
import io.bratavex.extension.ioThreaded
import io.bratavex.extension.log
import io.bratavex.extension.logError
import io.bratavex.java.DaggerScope

@DaggerScope(App::class)
class DatabaseService(
        val cityService: CityService,
        val locationService: LocationService) {

    fun update() {
        log(this, "update database")

        cityService.loadCitiesAndUpdateDatabase()
                .ioThreaded()
                .subscribe({ result -> when {
                    result -> {
                        log(this, "update database: [success]")

                        // Requests a location update without a stream.
                        locationService.loadFreshLocation(null)
                    }
                    else -> {
                        log(this, "update database: [failure]")
                    }
                }}, {
                    logError(this, "update database: [failure]", it)
                })
    }

}
