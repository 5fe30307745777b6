/*
 * Keeps a local Realm copy of the stations in step with the station API and answers station
 * queries for the rest of the app. initialLoading asks CityService for the closest city, fetches
 * that city's stations and passes them to updateDatabase. updateDatabase replaces the stored set
 * and writes the load time to SharedPreferences under a key tied to the current city's group.
 * Readers combine Realm queries with that timestamp to mark each result as up to date or stale.
 * One listener on the station table is held in changesToStationsSubscription and stays active
 * until stopListeningToChangesOnStations is called.
 */
package io.bratavex.service

import android.content.SharedPreferences
import android.location.Location

import com.google.android.gms.maps.model.LatLng

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.bratavex.android.app.App
import io.bratavex.api.StationApi
import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.findAllAsyncRx
import io.bratavex.extension.ioThreaded
import io.bratavex.extension.log
import io.bratavex.global.checkNotMainThread
import io.bratavex.java.DaggerScope
import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.helper.StationHelper
import io.bratavex.rx.RxDataStream
import io.bratavex.rx.RxStream

import rx.Observable
import rx.Subscription

@DaggerScope(App::class)
class StationService(
        val realm: Realm,
        val realmConfiguration: RealmConfiguration,
        val sharedPreferences: SharedPreferences,
        val stationApi: StationApi,
        val cityService: CityService) {

    /**
     * Held so that starting to listen again drops the previous listener instead of adding a second
     * one; null while nobody is listening.
     */
    private var changesToStationsSubscription: Subscription? = null

    fun initialLoading(latLng: LatLngCompat, stream: RxStream<Boolean, Unit>) {
        cityService.initialUpdateAndRegisterClosestCity(latLng)
                .flatMap { hasNewCity ->
                    if (!hasNewCity) {
                        // When there is no new city, no stations are fetched and the stream gets
                        // false rather than an error.
                        Observable.just(false)
                    } else {
                        assert(cityService.hasCity, {"city required"})

                        // The city check must come first because the stations request uses the
                        // current city's group id.
                        // A city without a group is asked by its own id, as the polling does.
                        (if (cityService.currentCity.groupId != 0L) stationApi.stations(cityService.currentCity.groupId)
                        else stationApi.stationsCompat(cityService.currentCity.id)).map { stations ->
                            if (stations.isSuccessful) {
                                // Only a successful response writes to the database, so a failed
                                // one reports false and leaves the stored stations as they are.
                                updateDatabase(stations.stations!!)
                            }
                            stations.isSuccessful
                        }.ioThreaded()
                    }
                }
                .subscribe({ result ->
                    stream.onSuccess(result)
                }, { error ->
                    stream.onFailure(Unit, error)
                })
    }

    fun startListeningToChangesOnStations(stream: RxDataStream<Unit>) {
        changesToStationsSubscription?.unsubscribe()

        // findAllAsync can emit before the query has loaded or after the results become invalid;
        // the filter passes only loaded, valid results, so each Unit sent to the stream means the
        // station table changed.
        changesToStationsSubscription =
                realm.where(Station::class.java)
                        .findAllAsync().asObservable()
                        .filter { stations: RealmResults<Station> ->
                            stations.isLoaded && stations.isValid
                        }
                        .subscribe { _ ->
                            stream.onSuccess(Unit)
                        }
    }

    fun stopListeningToChangesOnStations() {
        changesToStationsSubscription?.unsubscribe()
        changesToStationsSubscription = null
    }

    fun loadStationsInTheArea(sw: LatLng, ne: LatLng, stream: RxDataStream<List<StationWithAdditions>>) {
        // The area is given by its south-west and north-east corners; a station matches when its
        // latitude and longitude both fall between the corner values.
        realm.where(Station::class.java)
                .between("latitude", sw.latitude, ne.latitude)
                .between("longitude", sw.longitude, ne.longitude)
                .findAllAsyncRx()
                .map { results ->
                    val databaseUpToDate = isDatabaseUpToDate()
                    // Each station is detached with copyFromRealm, so the list does not change
                    // when Realm updates. Freshness is computed once per emission and shared by
                    // every item.
                    results.map { station ->
                        StationWithAdditions.withUpToDate(realm.copyFromRealm(station), databaseUpToDate)
                    }
                }
                .subscribe { list ->
                    stream.onSuccess(list)
                }
    }

    @JvmOverloads
    fun findStation(id: Long, realm: Realm = this.realm): Station {
        // Callers never get null, because a missing id yields Station.BLANK; the realm parameter
        // lets a caller on another thread query its own instance.
        return realm.where(Station::class.java)
                .equalTo("id", id)
                .findFirst() ?: Station.BLANK
    }

    fun findStationWithUpToDate(id: Long): StationWithAdditions {
        return StationWithAdditions.withUpToDate(findStation(id), isDatabaseUpToDate())
    }

    fun stationsWithDistancesFromLocation(stations: List<Station>, latLng: LatLngCompat): Observable<ArrayList<StationWithAdditions>> {
        val databaseUpToDate = isDatabaseUpToDate()
        val stationsWithDistances = ArrayList<StationWithAdditions>()

        // distanceBetween writes the distance in meters to results[0] and may also fill the
        // bearing slots, so the array needs three entries; it is reused on every pass of the loop.
        val results = FloatArray(3)
        for (station in stations) {
            // Without a usable location, each station gets a distance of -1.
            if (latLng.isNotBlank()) {
                Location.distanceBetween(latLng.latitude, latLng.longitude, station.latitude, station.longitude, results)
                stationsWithDistances.add(StationWithAdditions(station, results[0], databaseUpToDate, 0L))
            } else
                stationsWithDistances.add(StationWithAdditions(station, -1f, databaseUpToDate, 0L))
        }

        // All distances are computed on the calling thread before the Observable exists; it only
        // wraps the finished list.
        return Observable.just(stationsWithDistances)
    }

    fun getDatabaseLastUpdate(): Long {
        // Returns -1 when this city group has never been loaded.
        return if (sharedPreferences.contains(lastLoadingPrefsKey)) {
            // Whole minutes, truncated: a stamp 150000 ms old gives 150000 / 1000 / 60 = 2.
            val currentTimeDiff = (System.currentTimeMillis() - sharedPreferences.getLong(lastLoadingPrefsKey, 0))
            currentTimeDiff / 1000 / 60 // minutes
        }
        else -1
    }

    private fun isDatabaseUpToDate(): Boolean {
        val lastUpdate = getDatabaseLastUpdate()
        // The -1 "never loaded" case is rejected before StationHelper sees it.
        return lastUpdate >= 0 && StationHelper.areStationsUpToDate(lastUpdate)
    }

    /**
     * Each city group has its own timestamp, so switching city reads a different key, which may be
     * missing.
     */
    internal val lastLoadingPrefsKey: String
        get() = PREFS_LAST_LOADING + "." + cityService.currentCity.groupIdCompat

    private fun updateLastLoading() {
        log("update last loading time")
        sharedPreferences.edit().putLong(lastLoadingPrefsKey, System.currentTimeMillis()).apply()
    }

    internal fun updateDatabase(stations: List<Station>) {
        // Opens its own Realm instance and runs a blocking transaction, so it must be called off
        // the main thread.
        checkNotMainThread()

        // A station with a latitude or longitude of exactly 0.0 is neither stored nor kept: the
        // delete step compares against this filtered list.
        val filteredStations = stations.filter({ it.latitude != 0.0 && it.longitude != 0.0 })

        var transactionRealm = Realm.getInstance(realmConfiguration)
        transactionRealm.executeTransaction { realm ->
            val registeredStations = realm.where(Station::class.java).findAll()
            // remove stations that are no longer provided
            if (registeredStations.isNotEmpty())
                // Walks backwards because deleting from live RealmResults shrinks it; going in
                // reverse keeps the remaining indices valid. Each lookup scans the whole filtered
                // list.
                for (i in registeredStations.size - 1 downTo 0) {
                    var station = registeredStations.get(i)
                    if (filteredStations.indexOfFirst { it.id == station.id } == -1)
                        station.deleteFromRealm()
                }
            // Inserts new stations and overwrites stored ones that match by primary key.
            realm.copyToRealmOrUpdate(filteredStations)
        }

        transactionRealm.close()
        // The load time is recorded only after the transaction has committed.
        updateLastLoading()
    }

    companion object {
        const val PREFS_LAST_LOADING = "stations.last_loading"
    }
}
