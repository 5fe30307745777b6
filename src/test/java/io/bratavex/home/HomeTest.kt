/*
 * Exercises the home map of MainActivity launched with city 1, reading its views through getters
 * that look into the current controller's window on every call. markers sums up each marker as
 * name, count and pin label; the pin comes from the marker's resource or from comparing its bitmap
 * with each pin drawable pixel by pixel. editStations rewrites stations.csv between loads, and
 * setNetwork and setDeviceLocation feed Robolectric's connectivity and location shadows.
 * FastScheduler is hooked into RxJava's io scheduler to shorten delays. The tests cover pin
 * colours and the bikes/stands switch, stale pins, the limit of 100 stations in view, the station
 * panel, the tutorials, reloads and the error bar, and locating into another city.
 */
package io.bratavex.home

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import io.bratavex.AppRun
import io.bratavex.AppRun.all
import io.bratavex.onboarding.Ui
import io.bratavex.R
import io.bratavex.android.main_activity.MainActivity
import io.bratavex.model.Favorite
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.mvp.home.HomeView
import io.bratavex.presentation.mvp.home.error.HomeErrorView
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationView
import io.bratavex.presentation.view.main_activity.TutorialView
import io.bratavex.presentation.view.toolbar.ToolbarHomeView
import io.bratavex.service.StationService
import io.bratavex.service.TutorialService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import rx.Scheduler
import rx.Subscription
import rx.functions.Action0
import rx.plugins.RxJavaHooks
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The home map, each test from a launch of MainActivity with Lyon chosen, against the server
 * stand-in (stations of stubs/server/data/stations.csv).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    @After
    fun finish() = Ui.finish()

    /**
     * Each test assigns it first; the getters below throw if it is read before that.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val decor get() = controller.get().window.decorView
    private val home get() = all(decor, HomeView::class.java).first()
    private val panel get() = all(decor, HomeViewStationView::class.java).first()
    private val tutorial get() = all(decor, TutorialView::class.java).first()
    private val errorBar get() = all(decor, HomeErrorView::class.java).first()

    /**
     * Matches the whole text exactly; first throws NoSuchElementException when no TextView has it.
     */
    private fun text(root: View, text: String) = all(root, TextView::class.java).first { it.text.toString() == text }

    private fun map() = AppRun.map(decor)

    private fun marker(name: String) = map().markers.first { (it.tag as StationWithAdditions).station.name == name }

    /**
     * The labels used in the expected marker strings, keyed by pin drawable.
     */
    private val pins = mapOf(R.drawable.pin_green to "green", R.drawable.pin_green_bonus to "green bonus",
            R.drawable.pin_orange to "orange", R.drawable.pin_orange_bonus to "orange bonus", R.drawable.pin_red to "red",
            R.drawable.pin_red_bonus to "red bonus", R.drawable.pin_closed to "closed", R.drawable.pin_not_up_to_date to "stale")

    /** The pin a marker shows: its resource, or the pin image its drawn bitmap shares most pixels with. */
    private fun pin(marker: Marker): String {
        val icon = marker.icon
        // A non-zero resource id means the marker was built from a drawable, which getValue maps
        // straight to its label.
        if (icon.resourceId != 0) return pins.getValue(icon.resourceId)
        val bitmap = icon.bitmap
        // Otherwise, each pin drawable is decoded and scored by how many of its pixels equal the
        // marker's bitmap, or -1 when its size differs. A 10 by 10 bitmap scores at most 100, and
        // the highest score wins.
        return pins.maxByOrNull { (id, _) ->
            val model = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().resources, id)
            if (model.width != bitmap.width || model.height != bitmap.height) -1
            else (0 until bitmap.width).sumOf { x -> (0 until bitmap.height).count { y -> model.getPixel(x, y) == bitmap.getPixel(x, y) } }
        }!!.value
    }

    /** "name count pin" of each marker, the count being the one the mode shows. */
    private fun markers(parkings: Boolean = false) = map().markers.map {
        val station = (it.tag as StationWithAdditions).station
        "${station.name} ${if (parkings) station.parkings else station.bikes} ${pin(it)}"
    }

    /**
     * A view moved below the screen still reports isShown, so the visible rect is checked too; it
     * is false when no part of the view is on screen.
     */
    private fun isOnScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    private fun editStations(edit: (String) -> String) {
        // Rewrites the file in place, and loads after the edit read the changed rows.
        val file = File(AppRun.data, "stations.csv")
        file.writeText(edit(file.readText()))
    }

    private fun setNetwork(state: NetworkInfo.State) {
        val connectivity = shadowOf(controller.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // DISCONNECTED, CONNECTING and CONNECTED exist in both state enums, so the name maps
        // across; the network counts as available in every state except DISCONNECTED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name),
                ConnectivityManager.TYPE_WIFI, 0, state != NetworkInfo.State.DISCONNECTED, state))
        // Each registered callback also hears of the change: onLost when disconnected, onAvailable
        // otherwise, both with network 1.
        connectivity.networkCallbacks.forEach {
            if (state == NetworkInfo.State.DISCONNECTED) it.onLost(ShadowNetwork.newInstance(1)) else it.onAvailable(ShadowNetwork.newInstance(1))
        }
        AppRun.settle(1000)
    }

    private fun setDeviceLocation(latitude: Double, longitude: Double) {
        val locationManager = controller.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Stamped with the current time, so the fix is recent when the app reads it.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
    }

    /** The io scheduler with its delays 60 times shorter: the 60 s polling interval lasts 1 s. */
    private class FastScheduler(private val scheduler: Scheduler) : Scheduler() {
        /**
         * The real start time; now() reports elapsed time 60 times over, so 2 s after start it
         * reads 120 s later.
         */
        private val start = System.currentTimeMillis()
        override fun now() = start + (System.currentTimeMillis() - start) * 60
        override fun createWorker(): Worker {
            val worker = scheduler.createWorker()
            return object : Worker() {
                // Actions with no delay run on the wrapped worker unchanged.
                override fun schedule(action: Action0): Subscription = worker.schedule(action)
                override fun schedule(action: Action0, delay: Long, unit: TimeUnit): Subscription =
                        worker.schedule(action, unit.toMillis(delay) / 60, TimeUnit.MILLISECONDS)
                // The worker reads the same scaled clock, so time read during scheduled work
                // agrees with the shortened delays.
                override fun now() = this@FastScheduler.now()
                override fun unsubscribe() = worker.unsubscribe()
                override fun isUnsubscribed() = worker.isUnsubscribed
            }
        }
    }

    @Test
    fun mapShowsStationMarkersAndModeSwitchesThem() {
        controller = AppRun.launch(cityId = 1)

        // more than 5 green, 1 to 5 orange, 0 red, bonus variants, closed (Perrache) whatever its counts
        assertEquals(listOf("Bellecour 12 green", "Hôtel de Ville 3 orange", "Part-Dieu 0 red", "Croix-Rousse 15 green bonus",
                "Perrache 0 closed", "Vieux Lyon 2 orange bonus", "Brotteaux 7 green"), markers())

        val mode = home.getChildAt(0) as TextView
        assertEquals("bikes", mode.text.toString())
        mode.performClick()
        assertEquals("stands", mode.text.toString())
        assertEquals(listOf("Bellecour 8 green", "Hôtel de Ville 17 green", "Part-Dieu 20 green", "Croix-Rousse 0 red bonus",
                "Perrache 0 closed", "Vieux Lyon 10 green bonus", "Brotteaux 5 orange"), markers(parkings = true))

        // data loaded more than an hour ago show stale pins on the next reload
        val lastLoading = StationService.PREFS_LAST_LOADING + ".10"
        // Set 61 minutes back, one minute past the hour; commit writes at once, before the camera
        // move.
        AppRun.prefs().edit().putLong(lastLoading, System.currentTimeMillis() - 61 * 60 * 1000).commit()
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(45.7640, 4.8357), 13f))
        AppRun.settle()
        assertEquals(7, markers().size)
        assertTrue(markers().toString(), markers().all { it.endsWith("stale") })
    }

    @Test
    fun moreThan100StationsInViewAskToZoomIn() = AppRun.withServerData {
        editStations { csv ->
            csv + (1..101).joinToString("\n", postfix = "\n") { "${1000 + it};1;S$it;1;1;0;${45.762 + it * 0.00003};4.8357;Street;false" }
        }
        controller = AppRun.launch(cityId = 1)

        assertTrue(isOnScreen(text(home, "Zoom in to see the stations")))
        assertEquals(emptyList<Marker>(), map().markers)
    }

    @Test
    fun markerClickOpensStationPanelWithFavoriteAndDirections() {
        controller = AppRun.launch(cityId = 1)
        // The home tutorial is dismissed first, so the tutorial shown later is the station one.
        tutorial.performClick()
        AppRun.settle(500)

        map().performMarkerClick(marker("Bellecour"))
        AppRun.settle(500)
        assertTrue(panel.isShown)
        // Panel texts in view order: bike count, unit, name, stand count, unit.
        assertEquals(listOf("12", "bikes", "Bellecour", "8", "stands"), AppRun.texts(panel))

        // the station tutorial on the first selection only
        assertTrue(isOnScreen(text(tutorial, "Tap the bell to be told when a bike comes back to this station.")))
        tutorial.performClick()
        AppRun.settle(500)
        assertFalse(tutorial.isShown)

        // The first three image buttons; the middle one is the alert bell.
        val (favorite, _, directions) = all(panel, ImageButton::class.java)
        // Queries Realm anew on each call and gives "stationId in cityId" for each favourite.
        val favorites = { AppRun.component.realm().where(Favorite::class.java).findAll().map { "${it.stationId} in ${it.cityId}" } }
        favorite.performClick()
        AppRun.settle(500)
        assertEquals(listOf("101 in 10"), favorites())
        favorite.performClick()
        AppRun.settle(500)
        assertEquals(emptyList<String>(), favorites())

        directions.performClick()
        val navigation = shadowOf(controller.get()).nextStartedActivity
        // Bellecour's coordinates with mode w, addressed to the maps app's package.
        assertEquals("google.navigation:q=45.7578,4.832&mode=w", navigation.dataString)
        assertEquals("com.google.android.apps.maps", navigation.`package`)

        map().performMapClick(LatLng(45.70, 4.80))
        AppRun.settle(500)
        assertFalse(panel.isShown)

        map().performMarkerClick(marker("Part-Dieu"))
        AppRun.settle(500)
        assertEquals(listOf("0", "bike", "Part-Dieu", "20", "stands"), AppRun.texts(panel))
        assertFalse(tutorial.isShown)
        // Back closes the panel while the home map stays.
        controller.get().onBackPressed()
        AppRun.settle(500)
        assertFalse(panel.isShown)
    }

    @Test
    fun homeTutorialShowsUntilATapDismissesIt() {
        controller = AppRun.launch(cityId = 1)
        assertTrue(isOnScreen(text(tutorial, "Tap the title to refresh the stations.")))
        tutorial.performClick()
        AppRun.settle(500)
        assertFalse(tutorial.isShown)

        controller.get().finish()
        controller.pause().stop().destroy()
        // Relaunched after the activity finished and was destroyed; the dismissed tutorial stays
        // hidden.
        controller = AppRun.launch(fresh = false)
        assertTrue(home.isShown)
        assertFalse(tutorial.isShown)

        // the next start of the app shows it once more, then no more
        val nextStart = TutorialService(AppRun.prefs())
        assertTrue(nextStart.isShowHome())
        nextStart.markHome()
        assertFalse(TutorialService(AppRun.prefs()).isShowHome())
    }

    @Test
    fun titleTapPollingAndErrorBar() = AppRun.withServerData {
        controller = AppRun.launch(cityId = 1)
        // the bar waits below the bottom edge: its texts are laid out but not on screen
        assertFalse(isOnScreen(text(errorBar, "Retry")))

        // a title tap reloads at once; then polling reloads on its interval (here made 60 times shorter)
        RxJavaHooks.setOnIOScheduler { FastScheduler(it) }
        // Rows hold name;stands;bikes, so Bellecour;9;11 gives 11 bikes, more than 5, hence green.
        editStations { it.replace("Bellecour;8;12", "Bellecour;9;11") }
        (text(all(decor, ToolbarHomeView::class.java).first(), "Bratavex").parent as View).performClick()
        AppRun.settle(500)
        assertEquals("Bellecour 11 green", markers().first { it.startsWith("Bellecour") })
        editStations { it.replace("Bellecour;9;11", "Bellecour;10;3") }
        // 2.5 s spans more than two of the 1 s intervals; Bellecour;10;3 gives 3 bikes, hence
        // orange.
        AppRun.settle(2500)
        assertEquals("Bellecour 3 orange", markers().first { it.startsWith("Bellecour") })

        AppRun.serverFails(true)
        AppRun.settle(7000)
        assertTrue(isOnScreen(text(errorBar, "Retry")))
        assertEquals(listOf("Server failure", "Last update less than 1 min ago", "Retry"), AppRun.texts(errorBar))
        // both lines within the bar, the last update at its full height
        val lastUpdate = text(errorBar, "Last update less than 1 min ago")
        val shown = Rect().also { lastUpdate.getGlobalVisibleRect(it) }
        // Equal heights mean the last-update line is not clipped: its text layout height plus its
        // top and bottom compound padding.
        assertEquals(lastUpdate.layout.height + lastUpdate.compoundPaddingTop + lastUpdate.compoundPaddingBottom, shown.height())

        AppRun.serverFails(false)
        editStations { it.replace("Bellecour;10;3", "Bellecour;10;5") }
        // With the server answering again, Retry reloads at once: Bellecour;10;5 gives 5 bikes,
        // hence orange.
        text(errorBar, "Retry").performClick()
        AppRun.settle()
        assertFalse(isOnScreen(text(errorBar, "Retry")))
        assertEquals("Bellecour 5 orange", markers().first { it.startsWith("Bellecour") })

        setNetwork(NetworkInfo.State.DISCONNECTED)
        assertEquals("You are offline", AppRun.texts(errorBar)[0])
        assertTrue(isOnScreen(text(errorBar, "Retry")))
        setNetwork(NetworkInfo.State.CONNECTING)
        assertEquals("Connecting…", AppRun.texts(errorBar)[0])
        setNetwork(NetworkInfo.State.CONNECTED)
        assertFalse(isOnScreen(text(errorBar, "Retry")))
    }

    @Test
    fun locateMovesTheMapAndAnotherCityIsPrompted() {
        controller = AppRun.launch(cityId = 1)
        // Location permission is granted before the locate taps.
        Ui.allowLocation()

        setDeviceLocation(45.7500, 4.8500)
        home.locateFab.performClick()
        AppRun.settle()
        // The camera centres on the fix at HomeView.ZOOM_LOCATION.
        assertEquals(LatLng(45.75, 4.85), map().cameraPosition.target)
        assertEquals(HomeView.ZOOM_LOCATION, map().cameraPosition.zoom)

        // Toulouse, while the stand-in's IP lookup answers Lyon: the device's fix wins
        setDeviceLocation(43.6045, 1.4440)
        home.locateFab.performClick()
        AppRun.settle()
        assertEquals(LatLng(43.6045, 1.4440), map().cameraPosition.target)
        // The fix in Toulouse switches the current city, and that city's stations replace Lyon's
        // on the map.
        assertEquals("Toulouse", AppRun.component.cityService().currentCity.name)
        assertTrue(isOnScreen(text(home, "You are now in Toulouse")))
        assertTrue(markers().toString(), markers().contains("Capitole 9 green"))
    }
}
