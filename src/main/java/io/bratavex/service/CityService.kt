/*
 * Keeps the user's current city in memory, restores it from shared preferences and Realm at
 * construction, and refreshes the stored city list from the API. Network results flow through
 * loadCitiesAndUpdateDatabase on an IO thread into updateDatabase, which rewrites the City table
 * in its own Realm instance; during an initial update, a change listener on the main Realm then
 * reports completion through initialUpdateRelay. Location checks pick the nearest stored city
 * within the configured distance and register it, persisting its id and manual flag. Two relays
 * notify observers, one for every registered city and one for automatic changes whose city waits
 * in cityChangesAutomaticallyLastValue until read. Methods that query the shared realm check that
 * they run on the main thread.
 */
package io.bratavex.service

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import com.jakewharton.rxrelay.BehaviorRelay
import com.jakewharton.rxrelay.PublishRelay
import io.realm.OrderedRealmCollection
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.bratavex.android.app.App
import io.bratavex.api.CityApi
import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.findAllSortedAsyncRx
import io.bratavex.extension.ioThreaded
import io.bratavex.extension.log
import io.bratavex.extension.logError
import io.bratavex.extension.orBlankLabel
import io.bratavex.global.Analytics
import io.bratavex.global.Configuration
import io.bratavex.global.checkMainThread
import io.bratavex.global.checkNotMainThread
import io.bratavex.java.DaggerScope
import io.bratavex.model.City
import io.bratavex.rx.RxDataStream
import io.bratavex.rx.RxStream
import rx.Observable
import rx.Subscription
import java.io.IOException

@DaggerScope(App::class)
class CityService(
        val context: Context,
        val sharedPreferences: SharedPreferences,
        val realm: Realm,
        val realmConfiguration: RealmConfiguration,
        val cityApi: CityApi) {

    /**
     * Carries no value; subscribers read the city from cityChangesAutomaticallyLastValue. As a
     * BehaviorRelay it replays its last signal to a new subscriber, which
     * getCityChangesAutomatically drops once the value has been consumed.
     */
    private val cityChangesAutomaticallyRelay = BehaviorRelay.create<Unit>()

    /**
     * Signalled by every registerCity call; a late subscriber receives the latest signal if one
     * was emitted.
     */
    private val cityChangesRelay = BehaviorRelay.create<Unit>()

    /**
     * Emits with true when initial update completed, otherwise false.
     */
    private val initialUpdateRelay = PublishRelay.create<Boolean>()

    /**
     * Pending automatic city, cleared by registerCity and by the first emission of
     * getCityChangesAutomatically, so each value reaches only one delivery even with several
     * subscribers.
     */
    private var cityChangesAutomaticallyLastValue: City? = null
    /**
     * These three fields describe one running initial update; they are set together in
     * initialUpdate and reset together in removeInitialUpdate.
     */
    private var initialUpdateData: RealmResults<City>? = null
    private var initialUpdateChangeListener: RealmChangeListener<RealmResults<City>>? = null
    private var initialUpdateSubscription: Subscription? = null

    var currentCity: City
        private set

    var isCurrentCitySetManually: Boolean
        private set

    /**
     * Requires initialUpdateData and initialUpdateChangeListener to be set, as both are
     * dereferenced with !!. Unsubscribing stops a late API result from reporting a second outcome.
     */
    private fun removeInitialUpdate() {
        initialUpdateSubscription?.unsubscribe()

        initialUpdateSubscription = null
        initialUpdateData!!.removeChangeListener(initialUpdateChangeListener!!)

        initialUpdateData = null
        initialUpdateChangeListener = null
    }

    init {
        // -1 means no saved id. A saved id whose row updateDatabase has since deleted also ends in
        // City.BLANK.
        val currentCityId = sharedPreferences.getLong(PREFS_CURRENT_CITY_ID, -1)
        currentCity = if (currentCityId != -1L) {
            val currentCity = realm.where(City::class.java).equalTo("id", currentCityId).findFirst()

            // copyFromRealm makes an unmanaged copy, so currentCity stays readable after
            // updateDatabase deletes or replaces the row.
            if (currentCity != null) realm.copyFromRealm(currentCity)
            else City.BLANK
        }
        else City.BLANK

        // A stored manual flag is ignored when no city could be restored.
        isCurrentCitySetManually = if (currentCity.isNotBlank())
            sharedPreferences.getBoolean(PREFS_IS_CURRENT_CITY_SET_MANUALLY, false)
        else false

        log(this, "current city from database: [${currentCity.name.orBlankLabel()}]")
        log(this, "is set manually: [$isCurrentCitySetManually]")
    }

    val hasCity: Boolean
        get() = currentCity.isNotBlank()

    fun getCityChangesAutomatically(): Observable<City> {
        return cityChangesAutomaticallyRelay
                .filter { cityChangesAutomaticallyLastValue != null }
                .map { cityChangesAutomaticallyLastValue!! }
                .doOnNext { cityChangesAutomaticallyLastValue = null }
    }

    fun getCityChanges(): Observable<Unit> {
        return cityChangesRelay
    }

    /**
     * Emits whether a city is set afterwards. Update succeeded: the closest city is registered,
     * and false means none was in range. Update failed with a stored city: true, the old city is
     * kept. Update failed with none: the IOException surfaces as an error.
     */
    internal fun initialUpdateAndRegisterClosestCity(latLng: LatLngCompat): Observable<Boolean> {
        return initialUpdate().map {
            // Without a stored city, a failed update is a failed request, not an unsupported city.
            if (it) registerClosestCity(latLng)
            else if (!hasCity) throw IOException("cities update failed")
            hasCity
        }
    }

    /**
     * Restarting tears down any previous run first. The returned first() of a PublishRelay only
     * sees results emitted after subscription, so callers must subscribe right away.
     */
    internal fun initialUpdate(): Observable<Boolean> {
        log(this, "initial update: [start]")

        if (initialUpdateData != null) {
            removeInitialUpdate()
        }

        initialUpdateChangeListener = RealmChangeListener<RealmResults<City>> {
            log(this, "initial update: [change triggered]")
            removeInitialUpdate()
            initialUpdateRelay.call(true)
        }

        // Success is signalled by this query's change listener, which fires when the write in
        // updateDatabase changes the City table, so registerClosestCity then queries the refreshed
        // rows.
        initialUpdateData = realm.where(City::class.java).findAll()
        initialUpdateData!!.addChangeListener(initialUpdateChangeListener)
        initialUpdateSubscription = loadCitiesAndUpdateDatabase()
                .ioThreaded()
                .subscribe({
                    // false means a non-successful response or no usable cities; nothing was
                    // written, the listener will not fire, so the failure is reported here.
                    if (!it) {
                        log(this, "initial update: [failure]")
                        removeInitialUpdate()
                        initialUpdateRelay.call(false)
                    }
                    else {
                        log(this, "initial update: [success]")
                        log(this, "wait for realm change listener to trigger")
                    }
                }, {
                    logError(this, "initial update: [failure]", it)
                    removeInitialUpdate()
                    initialUpdateRelay.call(false)
                })

        return initialUpdateRelay.first()
    }

    /**
     * Unlike initialUpdate, no change listener is involved; the boolean goes straight to the
     * stream.
     */
    fun updateCities(stream: RxDataStream<Boolean>) {
        loadCitiesAndUpdateDatabase()
                .ioThreaded()
                .subscribe({
                    stream.onSuccess(it)
                }, {
                    stream.onFailure(it)
                })
    }

    fun cities(): OrderedRealmCollection<City> {
        // Returns at once with an asynchronous query sorted by name; its contents load later.
        return realm.where(City::class.java).findAllSortedAsync("name")
    }

    /**
     * Loads cities and emits them to stream.
     */
    fun loadCities(stream: RxStream<List<City>, Unit>) {
        realm.where(City::class.java).findAllSortedAsyncRx("name").subscribe {
            stream.onSuccess(it)
        }
    }

    /**
     * Checks or updates closest city from location and updates the [currentCity] field.
     */
    internal fun checkOrUpdateClosestCity(latLng: LatLngCompat, userRequested: Boolean) {
        checkMainThread()

        // Nothing to compare without both a current city and a location.
        if (currentCity.isBlank() || latLng.isBlank()) {
            return
        }

        // An automatic check never overrides a manual choice; only a user request does.
        if (isCurrentCitySetManually && !userRequested) {
            log(this, "do not check or update closest city, because " +
                    "city is manually set and user did not request it manually")
        }
        else {
            // Checks whether the current city is close enough to the last known location.
            // If currently selected city is really close (which is defined in [Configuration.CLOSE_CITY_MAX_DISTANCE_METERS]),
            // then we don't need to search for the closest city.
            val resultArray = FloatArray(3)
            // Index 0 of the result array receives the distance in meters.
            Location.distanceBetween(latLng.latitude, latLng.longitude,
                    currentCity.latLng.latitude, currentCity.latLng.longitude, resultArray)
            val currentCityDistance = resultArray[0]

            if (currentCityDistance <= Configuration.CLOSE_CITY_MAX_DISTANCE_METERS) {
                log(this, "do not check for closest city because current city is close enough")
            }
            else {
                log(this, "check or update closest city: [start]")

                // Blank when no stored city lies within CLOSE_CITY_MAX_DISTANCE_METERS.
                val closestCity = getClosestCity(latLng)
                if (closestCity.isBlank()) {
                    log(this, "did not find closest city")
                }
                else if (closestCity.isNotBlank() && currentCity.groupId != 0L && currentCity.groupId == closestCity.groupId) {
                    log(this, "check or update closest city: [no update needed - abort]")

                    if (userRequested) {
                        // The user asked for the check and the closest city is the current one,
                        // so the current city is no longer treated as set manually.
                        isCurrentCitySetManually = false
                        sharedPreferences.edit()
                                .putBoolean(PREFS_IS_CURRENT_CITY_SET_MANUALLY, isCurrentCitySetManually)
                                .apply()
                    }
                }
                else {
                    log(this, "check or update closest city: [new closest city detected]")
                    log(this, "* old: [${currentCity.name}]")
                    log(this, "* new: [${closestCity.name}]")

                    // A current city with groupId 0 is replaced in place: no relay call and no
                    // preference write, so the stored id stays unchanged.
                    if (closestCity.isNotBlank() && currentCity.groupId == 0L) {
                        // Fix for 104: replaces the current city without notifying
                        // the relays or persisting the selection.
                        currentCity = realm.copyFromRealm(closestCity)

                        cityChangesAutomaticallyLastValue = currentCity

                        log(this, "check or update closest city: [fix from 104 - end]")
                    }
                    else {
                        // Any change in city becomes automatic, so we abort the isCurrentCitySetManually state.
                        registerCity(closestCity, isCurrentCitySetManually = false)

                        // Updating last value, because at the moment calling cityChangesAutomatically
                        // accesses cityChangesAutomaticallyLastValue.
                        cityChangesAutomaticallyLastValue = currentCity
                        cityChangesAutomaticallyRelay.call(Unit)

                        log(this, "check or update closest city: [end]")
                    }
                }
            }
        }
    }

    /**
     * Replaces the current city, signals cityChangesRelay and persists the id and flag read back
     * by init.
     */
    fun registerCity(city: City, isCurrentCitySetManually: Boolean = false) {
        checkMainThread()

        // Blank cities are rejected so hasCity stays meaningful.
        if (!city.isNotBlank()) {
            throw IllegalStateException("cannot register blank city")
        }

        log(this, "register new city: [${city.name}]")

        currentCity = realm.copyFromRealm(city)
        this.isCurrentCitySetManually = isCurrentCitySetManually
        cityChangesAutomaticallyLastValue = null

        cityChangesRelay.call(Unit)

        sharedPreferences.edit()
                .putLong(PREFS_CURRENT_CITY_ID, city.id)
                // Once a city is set manually, it's good. Unless user forces the search.
                .putBoolean(PREFS_IS_CURRENT_CITY_SET_MANUALLY, isCurrentCitySetManually)
                .apply()

        Analytics.trackEvent("City", mapOf("City" to city.name))
    }

    internal fun loadCitiesAndUpdateDatabase(): Observable<Boolean> {
        // The API result is only written on a successful response; updateDatabase must run off the
        // main thread, which the ioThreaded callers provide.
        return cityApi.cities().map { response -> when {
            !response.isSuccessful -> false
            else -> updateDatabase(response.cities!!)
        }}
    }

    private fun registerClosestCity(latLng: LatLngCompat) {
        checkMainThread()

        val closestCity = getClosestCity(latLng)
        log(this, "register closest city: [${closestCity.name.orBlankLabel()}]")

        if (closestCity.isNotBlank()) {
            registerCity(closestCity)
        }
    }

    /**
     * Linear scan over all stored cities, starting from Float.MAX_VALUE; strict < keeps the first
     * of equally distant cities.
     */
    private fun getClosestCity(latLng: LatLngCompat): City {
        checkMainThread()

        log(this, "get closest city for: [${latLng.latitude},${latLng.longitude}]")

        val allCities = realm.where(City::class.java).findAll()

        log(this, "cities count: [${allCities.size}]")

        var closestCity = City.BLANK
        var closestCityDistance = Float.MAX_VALUE

        val distanceTempArray = FloatArray(3)
        for (city in allCities) {
            Location.distanceBetween(latLng.latitude, latLng.longitude,
                    city.latLng.latitude, city.latLng.longitude, distanceTempArray)

            if (distanceTempArray[0] < closestCityDistance) {
                closestCityDistance = distanceTempArray[0]
                closestCity = city
            }
        }

        log(this, "found closest city: [${closestCity.groupIdCompat} / ${closestCity.name}]")
        log(this, "distance in meters: [$closestCityDistance]")

        return when {
            // A nearest city beyond the limit counts as none: at a distance of
            // CLOSE_CITY_MAX_DISTANCE_METERS + 1 the result is City.BLANK.
            closestCityDistance <= Configuration.CLOSE_CITY_MAX_DISTANCE_METERS -> closestCity
            else -> City.BLANK
        }
    }

    /**
     * Only updates the database without changing to a new city.
     */
    private fun updateDatabase(cities: List<City>): Boolean {
        checkNotMainThread()

        log(this, "update database with cities: [${cities.size}]")

        // Cities with either coordinate exactly 0.0 are dropped, e.g. (48.1, 0.0). If none remain,
        // the table is left unchanged.
        val filteredCities = cities.filter { it.latitude != 0.0 && it.longitude != 0.0 }
        if (filteredCities.isEmpty()) {
            log(this, "update cities after filter is empty: [abort]")
            return false
        }

        // A separate instance is opened because Realm instances are confined to their thread and
        // this runs off the main thread; it is closed after the transaction.
        val realm = Realm.getInstance(realmConfiguration)
        realm.executeTransaction {
            val allCities = it.where(City::class.java).findAll()

            // Iterates backwards because deleting from the live results shrinks them; going
            // forward would skip the entry after each deletion.
            for (index in allCities.indices.reversed()) {
                val city = allCities[index]
                // Rows whose id is absent from the new list are deleted; the rest are overwritten
                // by copyToRealmOrUpdate, which matches by primary key.
                if (!filteredCities.any { filteredCity -> filteredCity.id == city.id }) {
                    city.deleteFromRealm()
                }
            }

            it.copyToRealmOrUpdate(filteredCities)
        }
        realm.close()

        return true
    }

    companion object {
        const val PREFS_CURRENT_CITY_ID = "city.current_city_id"
        const val PREFS_IS_CURRENT_CITY_SET_MANUALLY = "city.is_current_city_set_manually"
    }

}
