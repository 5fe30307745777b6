package io.bratavex.services

import android.os.Looper
import io.bratavex.android.app.ApiModule
import io.bratavex.android.app.AppModule
import io.bratavex.api.CityApi
import io.bratavex.api.StationApi
import io.bratavex.compat.LatLngCompat
import io.bratavex.global.Configuration
import io.bratavex.model.City
import io.bratavex.model.Station
import io.bratavex.rx.RxDataStream
import io.bratavex.rx.RxStream
import io.bratavex.service.AppStateService
import io.bratavex.service.CityService
import io.bratavex.service.PollingService
import io.bratavex.service.StationService
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.Scheduler
import rx.Subscription
import rx.functions.Action0
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * The app's CityService, StationService and PollingService, wired as the app modules wire them,
 * against the server stand-in started on a free port.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesRunTest {

    private val data = io.bratavex.AppRun.data

    @After
    fun tearDown() {
        File("stubs/server/data/stations.csv").copyTo(File(data, "stations.csv"), overwrite = true)
        RxJavaHooks.reset()
    }

    @Test
    fun citiesStationsAndPolling() {
        val context = RuntimeEnvironment.getApplication()
        val appModule = AppModule(context)
        val apiModule = ApiModule()
        val retrofit = apiModule.provideRetrofit(apiModule.provideOkHttpClient(apiModule.provideOkHttpLoggingInterceptor()), apiModule.provideMoshi())
        Realm.init(context)
        val realmConfiguration = appModule.providesRealmConfiguration()
        val realm = appModule.providesRealmMainThread(realmConfiguration)
        val preferences = appModule.providesPreferences(context)
        val stationApi = apiModule.provideStationApi(retrofit)
        val cityService = CityService(context, preferences, realm, realmConfiguration, retrofit.create(CityApi::class.java))
        val stationService = StationService(realm, realmConfiguration, preferences, stationApi, cityService)

        // onboarding's first load, near Lyon: cities stored, Lyon chosen, its stations stored
        val loaded = RxStream<Boolean, Unit>()
        var result: Boolean? = null
        loaded.data.subscribe { result = it }
        stationService.initialLoading(LatLngCompat(45.75, 4.85), loaded)
        waitFor { result != null }
        assertEquals(true, result)
        assertEquals(3, realm.where(City::class.java).findAll().size)
        assertEquals("Lyon", cityService.currentCity.name)
        assertEquals(lyonStations(), stationIds(realm))

        // a location near Toulouse switches to the closest city
        cityService.checkOrUpdateClosestCity(LatLngCompat(43.6, 1.45), true)
        assertEquals("Toulouse", cityService.currentCity.name)

        // polling every minute (here one second) reloads the stations of the current city
        RxJavaHooks.setOnIOScheduler { fastClock(it) }
        val appState = AppStateService()
        appState.onResume()
        val polling = PollingService(context, stationApi, cityService, stationService, appState)
        val statuses = mutableListOf<Int>()
        val pollingStream = RxDataStream<Int>()
        pollingStream.data.subscribe { statuses.add(it) }
        polling.start(pollingStream)
        waitFor { statuses.count { it == PollingService.STATUS_SUCCESS } >= 1 }
        assertEquals(toulouseStations(), stationIds(realm))

        File(data, "stations.csv").appendText("299;2;Capitole;4;7;0;43.6045;1.4440;Place du Capitole;false\n")
        waitFor { statuses.count { it == PollingService.STATUS_SUCCESS } >= 2 }
        polling.stop()
        assertTrue(stationIds(realm).contains(299L))
    }

    private fun stationIds(realm: Realm) = realm.where(Station::class.java).findAll().map { it.id }.toSortedSet()

    private fun csvStations(cityId: String) = File("stubs/server/data/stations.csv").readLines()
            .filter { !it.startsWith("#") && it.isNotBlank() }.map { it.split(";") }
            .filter { it[1] == cityId }.map { it[0].toLong() }.toSortedSet()

    private fun lyonStations() = csvStations("1")
    private fun toulouseStations() = csvStations("2")

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }

    /** The io scheduler with periodic work sixty times faster: a minute lasts a second. */
    private fun fastClock(io: Scheduler) = object : Scheduler() {
        override fun createWorker(): Worker {
            val worker = io.createWorker()
            return object : Worker() {
                override fun schedule(action: Action0): Subscription = worker.schedule(action)
                override fun schedule(action: Action0, delay: Long, unit: TimeUnit): Subscription = worker.schedule(action, delay, unit)
                override fun schedulePeriodically(action: Action0, initialDelay: Long, period: Long, unit: TimeUnit): Subscription =
                        worker.schedulePeriodically(action, unit.toMillis(initialDelay) / 60, unit.toMillis(period) / 60, TimeUnit.MILLISECONDS)
                override fun unsubscribe() = worker.unsubscribe()
                override fun isUnsubscribed() = worker.isUnsubscribed
            }
        }
    }
}
