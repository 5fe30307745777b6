/*
 * Drives the home map screen. onLoad subscribes handlers to station loads, polling status,
 * location fixes, city changes, station changes, network connectivity and locate clicks, and each
 * handler turns its event into bind calls on HomeView. The view reports map readiness, moves,
 * clicks and back presses through the internal did* methods. These update the parcelable State
 * (selected station, mode, last map position) and Result (values returned by other screens), and
 * copy the selected station's id into the HomeViewStationPresenter state. didMapReady picks the
 * first camera position and starts the station-change listener, and dropView stops that listener
 * and polling.
 */
package io.bratavex.presentation.mvp.home

import android.Manifest
import android.content.Intent
import android.location.Location
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle

import architect.Navigator
import architect.PathBuilder

import com.github.pwittchen.reactivenetwork.library.Connectivity
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import com.jakewharton.rxbinding.view.RxView
import com.tbruyelle.rxpermissions.RxPermissions

import io.realm.Realm
import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.containsNotStation
import io.bratavex.extension.ioThreaded
import io.bratavex.extension.isNetworkConnectedOrConnecting
import io.bratavex.extension.log
import io.bratavex.extension.logError
import io.bratavex.global.Analytics
import io.bratavex.global.Configuration
import io.bratavex.global.EMPTY_UNIT_FUNCTION
import io.bratavex.model.PresentationMode
import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.mortar.BaseViewPresenter
import io.bratavex.presentation.mvp.about.AboutScreen
import io.bratavex.presentation.mvp.city.CityScreen
import io.bratavex.presentation.mvp.favorites.FavoritesScreen
import io.bratavex.presentation.mvp.home.error.HomeErrorView
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationPresenter
import io.bratavex.presentation.mvp.search.SearchScreen
import io.bratavex.presentation.view.toolbar.ToolbarView
import io.bratavex.rx.RxDataStream
import io.bratavex.service.CityService
import io.bratavex.service.LocationService
import io.bratavex.service.MemoryService
import io.bratavex.service.PollingService
import io.bratavex.service.StationService
import io.bratavex.service.TutorialService

import java.util.Date

import nz.zalrilio.paperparcel.PaperParcel

class HomePresenter(val state: HomePresenter.State,
                    val viewStationState: HomeViewStationPresenter.State,
                    var result: HomePresenter.Result,
                    val realm: Realm,
                    val stationService: StationService,
                    val pollingService: PollingService,
                    val locationService: LocationService,
                    val cityService: CityService,
                    val memoryService: MemoryService,
                    val tutorialService: TutorialService,
                    val rxPermissions: RxPermissions) : BaseViewPresenter<HomeView>() {

    /**
     * Services are handed these streams rather than returning values, for example
     * loadStationsInTheArea(sw, ne, stationsLoadingStream), and the subscriptions made in onLoad
     * consume what they emit.
     */
    private val locationStream = RxDataStream<LocationService.Location>()
    private val pollingStream = RxDataStream<Int>()
    private val stationsLoadingStream = RxDataStream<List<StationWithAdditions>>()
    private val changesOnStationsStream = RxDataStream<Unit>()

    /**
     * Set by a locate click and cleared by the next map move; onLoadLocation recentres only while
     * it is true, so a fix that arrives after the user dragged the map is ignored.
     */
    private var isLocationRequestRunningAndMapDidNotMove = false // skip locate
    /**
     * didSelectStationFromNotification reads this to decide whether to show a station now or leave
     * its id in result for didMapReady.
     */
    private var isMapReady = false

    /**
     * mode flips between BIKES and PARKINGS in didClickChangeMode, and didMoveMap writes the map
     * fields; a saved position is reused only if it is set, has a timestamp and is under 600000 ms
     * old, so 540000 ms counts and 660000 ms does not.
     */
    @PaperParcel
    data class State(var selectedStation: Station = Station.BLANK,
                     var mode: Int = PresentationMode.BIKES,
                     var mapLatLng: LatLngCompat = LatLngCompat.BLANK,
                     var mapZoom: Float = 0F,
                     var mapLastActionTimestamp: Long = 0) {

        // Last map position is reused for 10 minutes
        fun isMapLastActionValid() = mapLatLng.isNotBlank()
                && mapLastActionTimestamp != 0L
                && (Date().time - mapLastActionTimestamp) < 600000
    }

    /**
     * Values handed back by other screens; -1 means no pending station, and didMapReady clears
     * each value as it uses it so it applies once.
     */
    @PaperParcel
    data class Result(var didSelectStationId: Long = -1,
                      var didChangeCity: Boolean = false,
                      var didBackFromSearch: Boolean = false)

    /**
     * Every handler is subscribed before pollingService.start, so onPolling is already attached to
     * pollingStream when polling begins.
     */
    override fun onLoad(savedInstanceState: Bundle?) {
        log("home [on load]")
        Analytics.trackScreen("Home")

        // Loadings
        subscribeTo(stationsLoadingStream) { onLoadStations(it) }
        subscribeTo(pollingStream) { onPolling(it) }
        subscribeTo(locationStream) { onLoadLocation(it) }

        // Changes
        subscribeTo(cityService.getCityChangesAutomatically()) { onCityChanged() }
        /**
         * Any reported change reloads the stations inside the bounds the map currently shows.
         */
        subscribeTo(changesOnStationsStream, {
            log("changes on stations detected, reload current stations")
            loadStations()
        }, EMPTY_UNIT_FUNCTION)

        // Network
        val networkChanges = ReactiveNetwork.observeNetworkConnectivity(view.context).distinctUntilChanged()
                .ioThreaded()
        /**
         * distinctUntilChanged drops repeated identical connectivity values, so the error banner
         * changes only when the state actually changes.
         */
        subscribeTo(networkChanges) { onNetworkConnectivityChange(it) }

        // Click Locate + Permission Access Location
        val locateRequests = RxView.clicks(view.locateFab).map { Unit }
                .compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION))
        /**
         * Each click on the locate button passes through the fine-location permission request
         * before didClickLocate runs.
         */
        subscribeTo(locateRequests) { didClickLocate() }

        pollingService.start(pollingStream)
    }

    /**
     * Stops the station-change listener started in didMapReady and the polling started in onLoad
     * before the base class releases the view.
     */
    override fun dropView(view: HomeView) {
        log("home [drop view]")
        stationService.stopListeningToChangesOnStations()
        pollingService.stop()
        super.dropView(view)
    }

    /**
     * Asks for the stations inside the visible rectangle; the answer arrives later on
     * stationsLoadingStream and is handled by onLoadStations.
     */
    private fun loadStations() {
        log("load stations")
        val sw = view.visibleBounds.southwest
        val ne = view.visibleBounds.northeast
        stationService.loadStationsInTheArea(sw, ne, stationsLoadingStream)
    }

    /**
     * Called by the view once the map exists; it restores the mode and any earlier selection
     * without animation, then positions the camera.
     */
    internal fun didMapReady() {
        log("did map ready")
        isMapReady = true

        view.bindMode(state.mode, state.selectedStation)
        if (state.selectedStation.isNotBlank()) {
            log("bind previous selected station")
            view.bindStation(state.selectedStation, false, false)
        }

        // The first branch that matches wins: a city just changed, then a station picked
        // elsewhere, then a saved position under 10 minutes old, then the device location unless
        // the city was set by hand, and otherwise the city centre.
        if (result.didChangeCity) {
            // Cleared here so a later didMapReady call does not jump back to the city centre.
            result.didChangeCity = false

            log("initial map position on new city: [${cityService.currentCity.name}]")
            view.bindPosition(cityService.currentCity.latLngCompat, false, HomeView.ZOOM_CITY)
        } else if (result.didSelectStationId >= 0) {

            val station = stationService.findStation(result.didSelectStationId)
            // Cleared before the lookup is checked, so an id that matches no station is dropped
            // rather than kept for the next call.
            result.didSelectStationId = -1
            if (station.isNotBlank()) {
                log("initial map position on new station: [${station.name}]")
                updateSelectedStation(station, false)
                view.bindPosition(LatLngCompat(station.latitude, station.longitude), false)
            }
        } else if (state.isMapLastActionValid()) {
            log("initial map position from: [state]")
            view.bindPosition(state.mapLatLng, false, state.mapZoom)
        } else if (!cityService.isCurrentCitySetManually && locationService.currentLocation.isNotBlank()) {
            log("initial map position from: [current location]")
            // A precise fix gets location zoom and a coarse one gets city zoom.
            view.bindPosition(locationService.currentLocation.latLng, false, if (locationService.currentLocation.isPrecise) HomeView.ZOOM_LOCATION else HomeView.ZOOM_CITY)
        } else {
            log("initial map position on current city: [${cityService.currentCity.name}]")
            view.bindPosition(cityService.currentCity.latLngCompat, false, HomeView.ZOOM_CITY)
        }

        log("start listening to changes on stations")
        // Paired with stopListeningToChangesOnStations in dropView.
        stationService.startListeningToChangesOnStations(changesOnStationsStream)

        if (tutorialService.isShowHome()) {
            view.bindShowHomeTutorial()
        }
    }

    /**
     * Every move reloads stations for the new bounds and stamps the position with the current
     * time, which isMapLastActionValid later compares against.
     */
    internal fun didMoveMap(latLng: LatLngCompat, zoom: Float) {
        loadStations()

        state.mapLatLng = latLng
        state.mapZoom = zoom
        state.mapLastActionTimestamp = Date().time

        // Skip locate
        isLocationRequestRunningAndMapDidNotMove = false
    }

    internal fun didClickStation(station: Station) {
        updateSelectedStation(station, true)
    }

    /**
     * Clears the selection only when a station is selected, so tapping an empty map with nothing
     * selected binds nothing.
     */
    internal fun didClickMap() {
        if (!state.selectedStation.isBlank()) {
            updateSelectedStation(Station.BLANK, true)
        }
    }

    /**
     * An id that matches no station is ignored; if the map is not ready yet, the id waits in
     * result until didMapReady moves the camera to it.
     */
    internal fun didSelectStationFromNotification(stationId: Long) {
        val station = stationService.findStation(stationId)
        if (station.isNotBlank()) {
            if (isMapReady) {
                updateSelectedStation(station, false)
                view.bindPosition(LatLngCompat(station.latitude, station.longitude), false)
            } else {
                result.didSelectStationId = stationId
            }
        }
    }

    internal fun didClickLocate() {
        Analytics.trackEvent("Home.Locate")

        // The flag is set before the request, so the location that the request delivers is
        // accepted by onLoadLocation.
        isLocationRequestRunningAndMapDidNotMove = true
        locationService.loadLastKnownLocation(locationStream)
    }

    internal fun didClickChangeMode() {
        Analytics.trackEvent("Home.ChangeMode")

        // Any mode other than BIKES becomes BIKES, so repeated taps go BIKES, PARKINGS, BIKES.
        state.mode = if (state.mode == PresentationMode.BIKES) PresentationMode.PARKINGS else PresentationMode.BIKES
        view.bindMode(state.mode, state.selectedStation)
    }

    internal fun didClickRetry() {
        Analytics.trackEvent("Home.Retry")

        // Polling is refreshed only when a network is connected or connecting; otherwise the view
        // shows that retrying is not possible.
        if (view.context.isNetworkConnectedOrConnecting()) {
            pollingService.refreshManually()
        } else {
            view.bindFailureCannotRetry()
        }
    }

    internal fun didOpenGoogleMapsNavigation() {
        if (!state.selectedStation.isBlank()) {
            Analytics.trackEvent("Station.Navigate")

            // BIKES (walking to a bike) gives "w" and any other mode (riding to a stand) gives "b".
            // For a station at 48.85, 2.35 in BIKES mode this is "google.navigation:q=48.85,2.35&mode=w".
            val mode = if (state.mode == PresentationMode.BIKES) "w" else "b"
            // If Google Maps is missing, startActivity throws ActivityNotFoundException, which is
            // logged here instead of crashing the screen.
            try {
                val uri = Uri.parse("google.navigation:q=${state.selectedStation.latitude},${state.selectedStation.longitude}&mode=$mode")
                val intent = Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.google.android.apps.maps");
                view.context.startActivity(intent)
                log("open google maps for: ${state.selectedStation.name}")
            } catch (e: Exception) {
                logError("Cannot start map intent", e)
            }
        }
    }

    internal fun didClickChangeCity() {
        // The picker's back and choice turn the toolbar from the city screen back to home.
        view.bindToolbarTransition(ToolbarView.SCREEN_CITY)
        Navigator.get(view).push(CityScreen(CityScreen.SOURCE_HOME))
    }

    /**
     * Returns true when back only closed the selected station, and false so the caller handles
     * back normally.
     */
    internal fun didPressBack(): Boolean {
        return if (state.selectedStation.isNotBlank()) {
            updateSelectedStation(Station.BLANK, true)
            true
        } else {
            false
        }
    }

    /**
     * Utils
     */

    private fun updateSelectedStation(station: Station, animate: Boolean) {
        log("update selected station: ${station.name}")

        // The home state, the station presenter's id and the view are updated together so they
        // name the same station.
        state.selectedStation = station
        viewStationState.stationId = station.id
        // The station tutorial is requested only while it is pending and the station is real and
        // open.
        view.bindStation(state.selectedStation, animate, tutorialService.isShowStation && station.isNotBlank() && station.isOpen)
    }

    /**
     * Services events
     */

    private fun onPolling(status: Int) {
        // Any status other than the four constants throws IllegalArgumentException here, before
        // the view is touched.
        log("polling status: [" + when (status) {
            PollingService.STATUS_START -> "start"
            PollingService.STATUS_SUCCESS -> "success"
            PollingService.STATUS_FAILURE_NETWORK -> "failure network"
            PollingService.STATUS_FAILURE_SERVER -> "failure server"
            else -> throw IllegalArgumentException()
        } + "]")

        // Every status except START hides the toolbar spinner, and the two failure statuses choose
        // the banner message by cause.
        when (status) {
            PollingService.STATUS_START -> {
                view.bindToolbarLoading(true)
            }
            PollingService.STATUS_SUCCESS -> {
                view.bindToolbarLoading(false)
                view.bindFailureGone()
            }
            PollingService.STATUS_FAILURE_NETWORK -> {
                view.bindToolbarLoading(false)
                view.bindFailureVisible(HomeErrorView.MESSAGE_NETWORK_OFFLINE)
            }
            PollingService.STATUS_FAILURE_SERVER -> {
                view.bindToolbarLoading(false)
                view.bindFailureVisible(HomeErrorView.MESSAGE_SERVER_FAILURE)
            }
            else -> throw IllegalArgumentException()
        }
    }

    private fun onLoadStations(stationsWithAdditions: List<StationWithAdditions>) {
        log("did receive stations: [${stationsWithAdditions.size}]")
        // The limit is strict: 100 stations are drawn, while 101 show the zoom-in hint, draw
        // nothing new and clear the selection.
        if (stationsWithAdditions.size > 100) {
            log("too many stations, show zoom in")
            view.bindZoomIn()
            updateSelectedStation(Station.BLANK, true)
        } else {
            view.bindStations(stationsWithAdditions, state.mode, state.selectedStation)
            // A selected station that is missing from the newly loaded list is deselected, for
            // example after the map moves away from it.
            if (state.selectedStation.isNotBlank() && stationsWithAdditions.containsNotStation(state.selectedStation)) {
                updateSelectedStation(Station.BLANK, true)
            }
        }
    }

    private fun onLoadLocation(location: LocationService.Location) {
        log("received location: [${if (location.isNotBlank()) "valid" else "blank"}]")
        // Blank fixes and fixes that arrive after the map has moved since the locate click are
        // ignored.
        if (location.isNotBlank() && isLocationRequestRunningAndMapDidNotMove) {

            var isSameCity = false
            // With no saved map position isSameCity stays false; otherwise results[0] holds the
            // distance in metres, and a jump of up to CLOSE_CITY_MAX_DISTANCE_METERS counts as the
            // same city.
            if (state.mapLatLng.isNotBlank()) {
                val results = FloatArray(3)
                Location.distanceBetween(
                        state.mapLatLng.latitude, state.mapLatLng.longitude,
                        location.latLng.latitude, location.latLng.longitude,
                        results)

                isSameCity = (results[0] <= Configuration.CLOSE_CITY_MAX_DISTANCE_METERS)
            }

            // isSameCity becomes the second bindPosition argument, which is false in every other
            // call in this presenter.
            view.bindPosition(
                    locationService.currentLocation.latLng,
                    isSameCity,
                    if (location.isPrecise) HomeView.ZOOM_LOCATION else HomeView.ZOOM_CITY)
        }
    }

    private fun onCityChanged() {
        view.bindNewCityDetected(cityService.currentCity)
    }

    private fun onNetworkConnectivityChange(connectivity: Connectivity) {
        // Only CONNECTING and CONNECTED get their own handling; every other state, such as
        // DISCONNECTED or SUSPENDED, shows the offline message.
        when (connectivity.state) {
            NetworkInfo.State.CONNECTING -> view.bindFailureVisible(HomeErrorView.MESSAGE_NETWORK_CONNECTING)
            NetworkInfo.State.CONNECTED -> view.bindFailureGone()
            else -> view.bindFailureVisible(HomeErrorView.MESSAGE_NETWORK_OFFLINE)
        }
    }

    /**
     * Toolbar
     */

    internal fun didClickToolbar(menu: Int) {
        // Menu ids not listed here are ignored.
        when (menu) {
            ToolbarView.MENU_HOME_SEARCH -> didClickToolbarSearch()
            ToolbarView.MENU_HOME_FAVORITES -> didClickToolbarFavorites()
            ToolbarView.MENU_HOME_ABOUT -> didClickToolbarAbout()
            ToolbarView.MENU_HOME_TITLE -> didClickToolbarTitle()
        }
    }

    /**
     * The search, favorites and about actions each switch the toolbar to the target screen first,
     * then push that screen with the slide_bottom transition.
     */
    private fun didClickToolbarSearch() {
        view.bindToolbarTransition(ToolbarView.SCREEN_SEARCH)
        Navigator.get(view).push(PathBuilder(SearchScreen()).transition("slide_bottom"))
    }

    private fun didClickToolbarFavorites() {
        view.bindToolbarTransition(ToolbarView.SCREEN_FAVORITES)
        Navigator.get(view).push(PathBuilder(FavoritesScreen()).transition("slide_bottom"))
    }

    private fun didClickToolbarAbout() {
        view.bindToolbarTransition(ToolbarView.SCREEN_ABOUT)
        Navigator.get(view).push(PathBuilder(AboutScreen()).transition("slide_bottom"))
    }

    private fun didClickToolbarTitle() {
        Analytics.trackEvent("Home.Reload")

        // Unlike didClickRetry, a title tap while offline does nothing visible.
        if (view.context.isNetworkConnectedOrConnecting()) {
            pollingService.refreshManually()
        }
    }

    /**
     * Tutorial
     */

    internal fun didClickHomeTutorial() {
        // Marking the tutorial as seen should make tutorialService.isShowHome report false, so
        // didMapReady stops showing it.
        tutorialService.markHome()
        view.bindHideTutorial()
    }

    internal fun didClickStationTutorial() {
        tutorialService.markStation()
        view.bindHideTutorial()
    }
}
