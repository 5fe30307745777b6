/*
 * Keeps per-city favorite stations in Realm; each Favorite holds a station id, the current city's
 * groupIdCompat and an order number. load finds the city's favorites and fetches their Station
 * rows with one OR query. It then adds distances from the current location through stationService,
 * copies each favorite's order onto the results, sorts them, and hands the list to the stream.
 * toggle, remove and reorder change Favorite rows in async Realm transactions scoped to the
 * current city. The automatic-sorting flag is read once from SharedPreferences and is written back
 * by updateSorting.
 */
package io.bratavex.service

import android.content.SharedPreferences

import io.realm.Realm
import io.bratavex.android.app.App
import io.bratavex.extension.findAllAsyncRx
import io.bratavex.extension.log
import io.bratavex.java.DaggerScope
import io.bratavex.model.Favorite
import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.rx.RxDataStream

import rx.Observable

@DaggerScope(App::class)
class FavoriteService(
        val realm: Realm,
        val preferences: SharedPreferences,
        val stationService: StationService,
        val cityService: CityService,
        val locationService: LocationService
) {
    companion object {
        private val PREFS_IS_SORTING_AUTOMATIC = "favorite.is_sorting_automatic"
    }

    /**
     * Defaults to true when nothing is stored.
     */
    var isSortingAutomatic = preferences.getBoolean(PREFS_IS_SORTING_AUTOMATIC, true)
        private set

    fun updateSorting(isSortingAutomatic: Boolean, stream: RxDataStream<List<StationWithAdditions>>) {
        this.isSortingAutomatic = isSortingAutomatic
        // The field is set before load runs, so the reload already sorts in the new mode; the
        // preference is persisted afterwards.
        load(stream)

        preferences.edit().putBoolean(PREFS_IS_SORTING_AUTOMATIC, isSortingAutomatic).apply()
    }

    fun load(stream: RxDataStream<List<StationWithAdditions>>) {

        realm.where(Favorite::class.java)
                .equalTo("cityId", cityService.currentCity.groupIdCompat)
                .findAllAsyncRx()
                .flatMap {
                    // No favorites gives an empty list at once, which also avoids building a
                    // Station query with no conditions, since that would match every station.
                    if (it.isEmpty()) {
                        Observable.just(ArrayList())

                    } else {
                        // Maps station id to stored order so the order can be put back on stations
                        // after the second query returns.
                        val favoriteOrderings = android.support.v4.util.LongSparseArray<Long>()
                        for (i in 0 until it.size) {
                            val favorite = it.get(i)
                            favoriteOrderings.put(favorite.stationId, favorite.order)
                        }

                        // Matches any of the favorite station ids, joined with OR
                        val query = realm.where(Station::class.java)
                        // Ids 4, 7 and 9 build id==4 OR id==7 OR id==9; or() is skipped after the
                        // last id so no OR is left dangling.
                        for (i in 0 until it.size) {
                            query.equalTo("id", it.get(i).stationId)

                            if (i < it.size - 1) {
                                query.or()
                            }
                        }
                        query
                                .findAllAsyncRx()
                                .flatMap { stations ->
                                    stationService.stationsWithDistancesFromLocation(stations, locationService.currentLocation.latLng)
                                }
                                .map { stations ->
                                    for (station in stations) {
                                        // The lookup is non-null because the query matched only
                                        // favorite station ids.
                                        station.order = favoriteOrderings[station.station.id]!!
                                    }
                                    stations
                                }
                    }
                }
                .map {
                    // Distance sorting needs automatic mode and a distance on the first item,
                    // which stands for the whole list; otherwise stored order ascending is used.
                    // Lists of 0 or 1 items are left as they are.
                    if (!it.isEmpty() && it.first().hasDistance && isSortingAutomatic) {
                        if (it.size > 1) {
                            it.sortBy { it.distance }
                        }

                    } else if (it.size > 1) {
                        it.sortBy { it.order }
                    }
                    it
                }
                .subscribe({ stream.onSuccess(it) }, { stream.onFailure(it) })
    }

    fun toggle(stationId: Long) {
        realm.executeTransactionAsync {
            var favorite = find(stationId, it)
            if (favorite != null) {
                favorite.deleteFromRealm()
            } else {
                val maxOrder = it
                        .where(Favorite::class.java)
                        .equalTo("cityId", cityService.currentCity.groupIdCompat)
                        .max("order")
                // With stored orders 1, 2 and 3 the max is 3 and the new favorite gets 4; with no
                // favorites max is null and the first one gets 1.
                val order = if (maxOrder == null) 0L else maxOrder.toLong()

                favorite = Favorite(stationId, cityService.currentCity.groupIdCompat, order + 1)
                it.copyToRealm(favorite)

                log("Insert new favorite at order: ${order + 1}")
            }
        }
    }

    fun remove(stationId: Long) {
        realm.executeTransactionAsync {
            var favorite = find(stationId, it)
            if (favorite != null) {
                favorite.deleteFromRealm()
            }
        }
    }

    /**
     * newOrder maps station id to new order value; favorites of the current city absent from it
     * keep their order.
     */
    fun reorder(newOrder: android.support.v4.util.LongSparseArray<Long>) {
        realm.executeTransactionAsync {
            val favorites = it
                    .where(Favorite::class.java)
                    .equalTo("cityId", cityService.currentCity.groupIdCompat)
                    .findAll()

            for (i in 0 until favorites.size) {
                val favorite = favorites.get(i)

                // indexOfKey is negative when the station id is not a key.
                if (newOrder.indexOfKey(favorite.stationId) > -1) {
                    favorite.order = newOrder[favorite.stationId]
                }
            }
        }
    }

    fun isInFavorites(stationId: Long): Boolean {
        return find(stationId) != null
    }

    private fun find(stationId: Long): Favorite? {
        return find(stationId, realm)
    }

    /**
     * Inside executeTransactionAsync the transaction's own Realm must be passed, because Realm
     * instances are confined to the thread that opened them.
     */
    private fun find(stationId: Long, transactionRealm: Realm): Favorite? {
        return transactionRealm
                .where(Favorite::class.java)
                .equalTo("stationId", stationId)
                .equalTo("cityId", cityService.currentCity.groupIdCompat)
                .findFirst()
    }
}
