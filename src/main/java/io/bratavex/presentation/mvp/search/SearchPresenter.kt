/*
 * Drives the search screen, turning toolbar input into searches and results into view state. A
 * non-blank query goes to SearchService with searchStream. The subscription made in onLoad
 * receives each (query, stations) pair and shows either the list or a no-results state. A blank
 * query cancels the search and shows the empty state. Selecting a station or going back navigates
 * back with a HomePresenter.Result.
 */
package io.bratavex.presentation.mvp.search

import android.os.Bundle

import architect.Navigator

import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.log
import io.bratavex.global.Analytics
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.mortar.BaseViewPresenter
import io.bratavex.presentation.mvp.home.HomePresenter
import io.bratavex.presentation.view.toolbar.ToolbarView
import io.bratavex.rx.RxDataStream
import io.bratavex.service.LocationService
import io.bratavex.service.SearchService

class SearchPresenter(
    val searchService: SearchService,
    val locationService: LocationService
) : BaseViewPresenter<SearchView>() {

    /**
     * Holds the last submitted query; the close button and location updates check it.
     */
    private var query: String = ""
    private var latLng = LatLngCompat.BLANK

    /**
     * Each emission pairs a query with its result list; only the list decides what is shown.
     */
    private val searchStream = RxDataStream<Pair<String, List<StationWithAdditions>>>()

    override fun onLoad(savedState: Bundle?) {
        Analytics.trackScreen("Search")
        // The subscription starts in onLoad, so results are handled only once the view is loaded.
        subscribeTo(searchStream) { didReceiveStations(it.first, it.second) }
        view.bindQuery("")
    }

    // region view actions

    internal fun didSelect(station: StationWithAdditions) {
        Analytics.trackEvent("Search.SelectStation")
        view.bindBack()
        // The result gives the home screen the chosen station id and flags the return from search.
        Navigator.get(view).back(HomePresenter.Result(didSelectStationId = station.station.id, didBackFromSearch = true))
    }

    internal fun didSearchToolbar(query: String) {
        log("did search: $query")
        this.query = query
        view.bindQuery(query)

        if (query.isNotBlank()) {
            searchService.search(query, searchStream)

            Analytics.trackEvent("Search.Perform", mapOf("Query" to query))
        } else {
            searchService.cancelSearch()
            view.bindEmpty()
        }
    }

    internal fun didClickToolbar(id: Int) {
        when (id) {
            ToolbarView.MENU_SEARCH_CLOSE -> {
                // When text is present, close only clears the shown query; on an empty query,
                // close acts as back.
                if (query.isNotBlank()) view.bindQuery("")
                else didPressBack()
            }
        }
    }

    internal fun didPressBack() {
        view.bindBack()
        Navigator.get(view).back(HomePresenter.Result(didBackFromSearch = true))
    }

    // endregion

    private fun didReceiveLocation(latLng: LatLngCompat) {
        this.latLng = latLng
        // A new location reruns the current query, and a blank query is skipped.
        if (query.isNotBlank()) {
            log("new query with location: $query")
            didSearchToolbar(query)
        }
    }

    private fun didReceiveStations(query: String, list: List<StationWithAdditions>) {
        log("did receive stations: ${list.size}")
        // An empty list shows the no-results state instead of an empty list.
        if (list.isNotEmpty()) view.bind(list)
        else view.bindNoResults()
    }
}
