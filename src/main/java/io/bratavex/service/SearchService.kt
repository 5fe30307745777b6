/*
 * Searches stations in Realm by a case-insensitive substring of name or address and sends the
 * sorted matches, paired with their query, to a stream. Only one search is held at a time, because
 * each search and cancelSearch unsubscribes the previous chain. The async query result is taken
 * once it has loaded, distances from the current location are added, and the list is sorted before
 * it is delivered.
 */
package io.bratavex.service

import io.realm.Realm
import io.realm.RealmResults
import io.bratavex.android.app.App
import io.bratavex.extension.log
import io.bratavex.java.DaggerScope
import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.rx.RxDataStream
import rx.functions.Action1
import rx.functions.Func1
import rx.Subscription

@DaggerScope(App::class)
class SearchService(val realm: Realm,
                    val stationService: StationService,
                    val locationService: LocationService) {

    private var subscription: Subscription? = null

    fun cancelSearch() {
        subscription?.unsubscribe()
        subscription = null
    }

    fun search(query: String, stream: RxDataStream<Pair<String, List<StationWithAdditions>>>) {
        log("search $query")
        cancelSearch()

        subscription = realm.where(Station::class.java)
                .contains("name", query, io.realm.Case.INSENSITIVE).or().contains("address", query, io.realm.Case.INSENSITIVE).findAllAsync().asObservable()
                .filter(Func1<RealmResults<Station>, Boolean> {
                    // Async Realm results can emit before loading; filter plus first takes the
                    // first loaded set and then completes.
                    it.isLoaded
                })
                .first()
                .flatMap { stations ->
                    stationService.stationsWithDistancesFromLocation(stations, locationService.currentLocation.latLng)
                }
                .map { stations ->
                    if (stations.isNotEmpty()) {
                        // Only the last element's distance is checked before the sort mode is
                        // chosen; an empty list is passed on unsorted.
                        if (stations.last().hasDistance) {
                            // to verify if last() is enough
                            stations.sortBy { it.distance }
                        } else {
                            stations.sortBy { it.station.name }
                        }
                    }
                    stations
                }
                .subscribe(Action1<ArrayList<StationWithAdditions>> {
                    // Each result is paired with the query that produced it.
                    stream.onSuccess(query to it)
                })
    }

}
