/*
 * Ties the home screen's widgets, the shared map and the presenter together. The constructor
 * injects the presenter and builds the mode label, zoom-in hint, locate button, station panel and
 * error bar. Attaching registers callbacks with the handlers, hands this view to the presenter and
 * asks for the map; detaching undoes these steps in reverse order. Once the map arrives, camera,
 * marker and map taps go to the presenter, which drives the screen back through the bind methods,
 * all sharing the nullable map, the marker list and the failure flag.
 */
package io.bratavex.presentation.mvp.home

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import architect.nav.HandlesBack

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.margin
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.matchParent

import io.bratavex.R
import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.LATLNGBOUNDS_BLANK
import io.bratavex.extension.allCaps
import io.bratavex.extension.animatableTranslationY
import io.bratavex.extension.animateCameraTo
import io.bratavex.extension.animateGone
import io.bratavex.extension.animateVisible
import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.extension.markVisibleAndOpaque
import io.bratavex.extension.moveCameraTo
import io.bratavex.extension.toCompat
import io.bratavex.java.DaggerService
import io.bratavex.model.City
import io.bratavex.model.PresentationMode
import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.handler.ActivityHandler
import io.bratavex.presentation.handler.HomeHandler
import io.bratavex.presentation.handler.MapHandler
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.handler.TutorialHandler
import io.bratavex.presentation.mvp.home.error.HomeErrorView
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationView
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_HEAVY
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.font
import io.bratavex.presentation.resource.tr
import io.bratavex.presentation.view.main_activity.TutorialView
import io.bratavex.presentation.view.toolbar.ToolbarView

/**
 * The home screen over the activity's map: the map itself stays in MainActivity and is reached
 * through MapHandler. This view is transparent, so taps on its empty parts reach the map.
 */
class HomeView(context: Context) : CoordinatorLayout(context), HandlesBack, OnMapReadyCallback {

    /**
     * Camera zoom levels. ZOOM_LOCATION is the default of bindPosition, and since Google Maps zoom
     * grows with closeness it shows a smaller area than ZOOM_CITY.
     */
    companion object {
        const val ZOOM_CITY = 13f
        const val ZOOM_LOCATION = 16f
    }

    /**
     * Assigned directly by HomeView_MembersInjector.
     */
    lateinit var presenter: HomePresenter

    lateinit var locateFab: FloatingActionButton

    /**
     * Blank until the map is ready.
     */
    val visibleBounds: LatLngBounds
        get() = map?.projection?.visibleRegion?.latLngBounds ?: LATLNGBOUNDS_BLANK

    private val mapHandler = MapHandler.get(context)
    private val homeHandler = HomeHandler.get(context)
    private val activityHandler = ActivityHandler.get(context)
    private val toolbarHandler = ToolbarHandler.get(context)
    private val tutorialHandler = TutorialHandler.get(context)
    private val markerBitmapProvider = MarkerBitmapProvider(context)

    /**
     * Null until onMapReady and again after detach. Bind methods reach it through ?. or an early
     * return, so until the map arrives they leave the map untouched.
     */
    private var map: GoogleMap? = null
    /**
     * Replaced as a whole by bindStations and bindZoomIn. Each marker's tag holds the
     * StationWithAdditions it was made from, which marker clicks and bindMode cast back.
     */
    private var markers = emptyList<Marker>()
    /**
     * Lets bindFailureVisible and bindFailureGone run their slide animation and padding change
     * only when the state actually changes.
     */
    private var isFailureVisible = false

    private lateinit var modeTextView: TextView
    private lateinit var zoomInTextView: TextView
    private lateinit var stationView: HomeViewStationView
    private lateinit var errorView: HomeErrorView

    /**
     * Callbacks are held in fields so attach and detach receive the same instance.
     */
    private val toolbarCallback: (Int) -> Unit = { presenter.didClickToolbar(it) }
    /**
     * Type values other than HOME and STATION are ignored, because the when has no else branch.
     */
    private val tutorialCallback: (Int) -> Unit = {
        when (it) {
            TutorialView.Type.HOME -> presenter.didClickHomeTutorial()
            TutorialView.Type.STATION -> presenter.didClickStationTutorial()
        }
    }
    private val notificationCallback: (Long) -> Unit = { presenter.didSelectStationFromNotification(it) }

    init {
        // This must come first: it sets presenter, which onAttachedToWindow and the callbacks use.
        // It also needs a HomeScreen.Component reachable from the context.
        DaggerService.get<HomeScreen.Component>(context).inject(this)
        toolbarHandler.toolbar.bindScreen(ToolbarView.SCREEN_HOME)
        setupView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        homeHandler.attach(this)
        activityHandler.attachNotificationCallback(notificationCallback)
        toolbarHandler.attachCallback(toolbarCallback)
        tutorialHandler.attachCallback(tutorialCallback)
        // The view is taken before the map is requested, since onMapReady returns early while the
        // presenter holds no valid view.
        presenter.takeView(this)
        // The map is requested on every attach, so each attach gets its own onMapReady call, which
        // installs the listeners again.
        mapHandler.map.getMapAsync(this)
    }

    override fun onDetachedFromWindow() {
        // The map outlives this view: its listeners and markers go with it.
        map?.apply {
            setOnCameraIdleListener(null)
            setOnMarkerClickListener(null)
            setOnMapClickListener(null)
            clear()
        }
        map = null
        presenter.dropView(this)
        tutorialHandler.detachCallback(tutorialCallback)
        toolbarHandler.detachCallback(toolbarCallback)
        activityHandler.detachNotificationCallback()
        homeHandler.detach(this)
        super.onDetachedFromWindow()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The view may have left the window before the map came.
        if (!presenter.hasValidView()) return
        // The map is stored before didMapReady, so the bind calls the presenter makes in response
        // already find it.
        map = googleMap
        googleMap.setOnCameraIdleListener {
            // Reports where the camera settled, converted to LatLngCompat, together with its zoom,
            // each time a move ends.
            presenter.didMoveMap(googleMap.cameraPosition.target.toCompat(), googleMap.cameraPosition.zoom)
        }
        // Returning true consumes the click, so Google Maps skips its default of centring on the
        // marker and opening its info window.
        googleMap.setOnMarkerClickListener {
            // Relies on every marker tag being a StationWithAdditions, as bindStations sets them.
            presenter.didClickStation((it.tag as StationWithAdditions).station)
            true
        }
        googleMap.setOnMapClickListener { presenter.didClickMap() }
        presenter.didMapReady()
    }

    /**
     * The tutorial takes back first, then a selected station.
     */
    override fun onBackPressed(): Boolean {
        // Short-circuits: the presenter is asked only when the tutorial did not consume back, and
        // true means back was handled here.
        return tutorialHandler.tutorialView.onBackPressed() || presenter.didPressBack()
    }

    fun didOpenGoogleMapsNavigation() {
        presenter.didOpenGoogleMapsNavigation()
    }

    //region Bind

    internal fun bindPosition(latLng: LatLngCompat, animate: Boolean, zoom: Float = ZOOM_LOCATION) {
        // Does nothing before the map is ready. Otherwise the camera animates or jumps to latLng
        // at the given zoom, which is ZOOM_LOCATION when omitted.
        map?.let { if (animate) it.animateCameraTo(latLng, zoom) else it.moveCameraTo(latLng, zoom) }
    }

    internal fun bindMode(mode: Int, selected: Station) {
        // PARKINGS picks the parkings label, and any other mode falls back to the bikes label.
        modeTextView.tr = if (mode == PresentationMode.PARKINGS) R.string.station_home_view_station_parkings else R.string.station_home_view_station_bikes
        // Existing markers keep their position and only swap icons, each looked up from its own
        // tag with the new mode.
        markers.forEach { it.setIcon(markerBitmapProvider[it.tag as StationWithAdditions, mode]) }
    }

    internal fun bindStations(list: List<StationWithAdditions>, mode: Int, selected: Station) {
        zoomInTextView.markGone()
        val map = map ?: return
        // Every marker, old ones included, is removed before the list is redrawn. For three
        // stations, markers ends with exactly three entries, one per station, in list order.
        map.clear()
        markers = list.map {
            map.addMarker(MarkerOptions()
                    .position(LatLng(it.station.latitude, it.station.longitude))
                    .icon(markerBitmapProvider[it, mode]))
                    .apply { tag = it }
        }
    }

    internal fun bindZoomIn() {
        // Clears the markers both from the map and from the list, so later bindMode calls touch
        // none. It then shows the hint, which bindStations hides again.
        map?.clear()
        markers = emptyList()
        zoomInTextView.markVisible()
    }

    /**
     * A blank station hides the panel.
     */
    internal fun bindStation(station: Station, animate: Boolean, showTutorial: Boolean) {
        // isNotBlank decides between showing and hiding. The panel is refreshed before it becomes
        // visible, and both animations last 300 ms.
        if (station.isNotBlank()) {
            stationView.refresh()
            if (animate) stationView.animateVisible(300) else stationView.markVisibleAndOpaque()
            if (showTutorial) tutorialHandler.tutorialView.bindStation()
        } else {
            if (animate) stationView.animateGone(300) else stationView.markGone()
        }
        // The black panel and the black bar below it are told apart by the separator.
        errorView.bindSeparatorVisibility(station.isNotBlank())
    }

    internal fun bindNewCityDetected(city: City) {
        // A long snackbar names the new city, and its action asks the presenter to change city.
        Snackbar.make(this, resources.getString(R.string.home_new_city_detected, city.name), Snackbar.LENGTH_LONG)
                .setAction(R.string.home_new_city_change) { presenter.didClickChangeCity() }
                .show()
    }

    internal fun bindFailureVisible(message: Int) {
        // The message is updated on every call, even when the bar is already up.
        errorView.bindMessage(message)
        if (!isFailureVisible) {
            isFailureVisible = true
            errorView.bindShow()
            // Slides the bar from its hidden offset of HEIGHT dp up to 0 over 300 ms, and the
            // tutorial's bottom padding is set to that same height.
            errorView.animatableTranslationY(0f).setDuration(300).start()
            tutorialHandler.tutorialView.bindBottomPadding(dip(HomeErrorView.HEIGHT))
        }
    }

    internal fun bindFailureGone() {
        if (isFailureVisible) {
            isFailureVisible = false
            errorView.bindHide()
            // Slides the bar back down by HEIGHT dp and sets the tutorial's bottom padding back to
            // 0.
            errorView.animatableTranslationY(dip(HomeErrorView.HEIGHT).toFloat()).setDuration(300).start()
            tutorialHandler.tutorialView.bindBottomPadding(0)
        }
    }

    internal fun bindFailureCannotRetry() {
        errorView.bindCannotRetry()
    }

    internal fun bindToolbarLoading(loading: Boolean) {
        toolbarHandler.toolbar.toggleLoading(loading)
    }

    internal fun bindToolbarTransition(screen: Int) {
        toolbarHandler.toolbar.transitionScreen(screen)
    }

    internal fun bindShowHomeTutorial() {
        tutorialHandler.tutorialView.bindHome()
    }

    internal fun bindHideTutorial() {
        tutorialHandler.tutorialView.bindHide()
    }

    //endregion

    private fun setupView() {
        // Top-right label naming the current mode; a click asks the presenter to switch mode.
        modeTextView = ankoView({ AppCompatTextView(it) }, 0) {
            layoutParams = CoordinatorLayout.LayoutParams(wrapContent, wrapContent).apply {
                gravity = Gravity.TOP or Gravity.RIGHT
                margin = dip(10)
            }
            padding = dip(10)
            backgroundColor = color(Color.CYAN)
            font = Font(FONT_AVENIR_HEAVY, 14, Color.WHITE)
            allCaps = true
            onClick { presenter.didClickChangeMode() }
        }

        zoomInTextView = ankoView({ AppCompatTextView(it) }, 0) {
            layoutParams = CoordinatorLayout.LayoutParams(wrapContent, wrapContent).apply {
                gravity = Gravity.CENTER
            }
            padding = dip(10)
            backgroundColor = color(Color.BLACK, 0.8f)
            font = Font(FONT_AVENIR_MEDIUM, 16, Color.WHITE)
            tr = R.string.home_zoom_in
            markGone()
        }

        // The same button the home tutorial shows.
        locateFab = ankoView({ it.layoutInflater.inflate(R.layout.tutorial_home_fab, this, false) as FloatingActionButton }, 0) {
            layoutParams = CoordinatorLayout.LayoutParams(wrapContent, wrapContent).apply {
                gravity = Gravity.BOTTOM or Gravity.RIGHT
                bottomMargin = dip(20)
                rightMargin = dip(16)
            }
        }

        // The panel and the bar push the button up (it dodges the bottom edge by default).
        stationView = customView<HomeViewStationView> {
            layoutParams = CoordinatorLayout.LayoutParams(matchParent, wrapContent).apply {
                gravity = Gravity.BOTTOM
                insetEdge = Gravity.BOTTOM
            }
            markGone()
        }

        // Added last so it is drawn over the panel; it waits below the bottom edge until a failure.
        errorView = customView<HomeErrorView> {
            layoutParams = CoordinatorLayout.LayoutParams(matchParent, wrapContent).apply {
                gravity = Gravity.BOTTOM
                insetEdge = Gravity.BOTTOM
            }
            // Starts shifted down by HEIGHT dp, out of sight; bindFailureVisible and
            // bindFailureGone animate between this offset and 0.
            translationY = dip(HomeErrorView.HEIGHT).toFloat()
            onClickRetry { presenter.didClickRetry() }
        }
    }

    /**
     * Keeps the station panel resting on the error bar, whatever part of the bar is shown.
     */
    class StationViewBehavior : CoordinatorLayout.Behavior<HomeViewStationView>() {

        override fun layoutDependsOn(parent: CoordinatorLayout, child: HomeViewStationView, dependency: View): Boolean =
                dependency is HomeErrorView

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: HomeViewStationView, dependency: View): Boolean {
            // Example: with a bar 48 px high at translationY 48 (hidden), the panel sits at 0. At
            // translationY 0 (shown) it rises to -48, just above the bar, and values in between
            // follow the animation.
            child.translationY = dependency.translationY - dependency.height
            return true
        }
    }
}
