package io.bratavex.service

import io.realm.o
import io.realm.z
import io.bratavex.android.app.App
import io.bratavex.extension.log
import io.bratavex.java.DaggerScope
import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.rx.RxDataStream
import rx.c.b_2
import rx.c.e_2
import rx.k

@DaggerScope(App::class)
class SearchService(val realm: o,
                    val stationService: StationService,
                    val locationService: LocationService) {

    private var subscription: k? = null

    fun cancelSearch() {
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Any running search is cancelled first, so only the latest query delivers results; each
     * result is paired with its query.
     */
    fun search(query: String, stream: RxDataStream<Pair<String, List<StationWithAdditions>>>) {
        log("search $query")
        cancelSearch()

        subscription = realm.h(Station::class.java)
                .a("name", query, io.realm.e_2.INSENSITIVE).Gt().a("address", query, io.realm.e_2.INSENSITIVE).Gv().asObservable()
                .b(e_2<z<Station>, Boolean> {
                    // Realm emits before the query has loaded; unloaded results are skipped.
                    it.isLoaded
                })
                .Jj()
                .c { stations ->
                    stationService.stationsWithDistancesFromLocation(stations, locationService.currentLocation.latLng)
                }
                .d { stations ->
                    if (stations.isNotEmpty()) {
                        // Stations without a distance, when there is no location, are sorted by
                        // name instead.
                        if (stations.last().hasDistance) {
                            // to verify if last() is enough
                            stations.sortBy { it.distance }
                        } else {
                            stations.sortBy { it.station.name }
                        }
                    }
                    // An empty list is still emitted, so the caller gets a result for every query.
                    stations
                }
                .b(b_2<ArrayList<StationWithAdditions>> {
                    stream.onSuccess(query to it)
                })
    }

}
