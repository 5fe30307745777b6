package io.bratavex.service

import android.content.SharedPreferences

import c.a.f_2
import io.realm.o
import io.bratavex.android.app.App
import io.bratavex.extension.findAllAsyncRx
import io.bratavex.extension.log
import io.bratavex.java.DaggerScope
import io.bratavex.model.Favorite
import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.rx.RxDataStream

import rx.e_2

@DaggerScope(App::class)
class FavoriteService(
        val realm: o,
        val preferences: SharedPreferences,
        val stationService: StationService,
        val cityService: CityService,
        val locationService: LocationService
) {
    companion object {
        private val PREFS_IS_SORTING_AUTOMATIC = "favorite.is_sorting_automatic"
    }

    /**
     * Defaults to automatic sorting until a choice is stored.
     */
    var isSortingAutomatic = preferences.getBoolean(PREFS_IS_SORTING_AUTOMATIC, true)
        private set

    fun updateSorting(isSortingAutomatic: Boolean, stream: RxDataStream<List<StationWithAdditions>>) {
        // The field is set before load so the reload sorts with the new mode.
        this.isSortingAutomatic = isSortingAutomatic
        load(stream)

        preferences.edit().putBoolean(PREFS_IS_SORTING_AUTOMATIC, isSortingAutomatic).apply()
    }

    fun load(stream: RxDataStream<List<StationWithAdditions>>) {

        realm.h(Favorite::class.java)
                .c("cityId", cityService.currentCity.groupIdCompat)
                .findAllAsyncRx()
                .c {
                    if (it.isEmpty()) {
                        // No favorites gives an empty list, so no station query is built from zero
                        // ids.
                        e_2.aF(ArrayList())

                    } else {
                        // Maps station id to stored order, to copy onto each station result below.
                        val favoriteOrderings = android.support.v4.f.e_2<Long>()
                        for (i in 0 until it.size) {
                            val favorite = it.gT(i)
                            favoriteOrderings.put(favorite.stationId, favorite.order)
                        }

                        // Matches any of the favorite station ids, joined with OR
                        val query = realm.h(Station::class.java)
                        for (i in 0 until it.size) {
                            query.c("id", it.gT(i).stationId)

                            // A separator goes only between conditions, e.g. 3 favorites give 2
                            // separators.
                            if (i < it.size - 1) {
                                query.Gt()
                            }
                        }
                        query
                                .findAllAsyncRx()
                                .c { stations ->
                                    stationService.stationsWithDistancesFromLocation(stations, locationService.currentLocation.latLng)
                                }
                                .d { stations ->
                                    for (station in stations) {
                                        // This assumes every returned station id is one of the
                                        // favorite ids queried. Any other id would throw here.
                                        station.order = favoriteOrderings[station.station.id]!!
                                    }
                                    stations
                                }
                    }
                }
                .d {
                    // Distance sorting checks only the first station. Without a distance, or with
                    // manual mode, the stored order is used.
                    if (!it.isEmpty() && it.first().hasDistance && isSortingAutomatic) {
                        if (it.size > 1) {
                            it.sortBy { it.distance }
                        }

                    } else if (it.size > 1) {
                        it.sortBy { it.order }
                    }
                    it
                }
                .a({ stream.onSuccess(it) }, { stream.onFailure(it) })
    }

    fun toggle(stationId: Long) {
        realm.b {
            var favorite = find(stationId, it)
            if (favorite != null) {
                favorite.deleteFromRealm()
            } else {
                val maxOrder = it
                        .h(Favorite::class.java)
                        .c("cityId", cityService.currentCity.groupIdCompat)
                        .cZ("order")
                // A new favorite goes after the highest order in the current city, e.g. max 4
                // gives 5. With none, it starts at 1.
                val order = if (maxOrder == null) 0L else maxOrder.toLong()

                favorite = Favorite(stationId, cityService.currentCity.groupIdCompat, order + 1)
                it.b(favorite)

                log("Insert new favorite at order: ${order + 1}")
            }
        }
    }

    fun remove(stationId: Long) {
        realm.b {
            var favorite = find(stationId, it)
            if (favorite != null) {
                favorite.deleteFromRealm()
            }
        }
    }

    fun reorder(newOrder: android.support.v4.f.e_2<Long>) {
        realm.b {
            val favorites = it
                    .h(Favorite::class.java)
                    .c("cityId", cityService.currentCity.groupIdCompat)
                    .Gu()

            for (i in 0 until favorites.size) {
                val favorite = favorites.gT(i)

                // Favorites missing from newOrder keep their previous order.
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
     * Scoped to the current city, so the same station id saved under another city is not found.
     */
    private fun find(stationId: Long, transactionRealm: o): Favorite? {
        return transactionRealm
                .h(Favorite::class.java)
                .c("stationId", stationId)
                .c("cityId", cityService.currentCity.groupIdCompat)
                .Gx() as Favorite?
    }
}
