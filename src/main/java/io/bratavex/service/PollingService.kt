/*
 * Keeps a station-list refresh running every 60 seconds, but only while a stream is attached, a
 * city is set, the app state is true and the network is CONNECTED. The init block watches
 * app-state, connectivity and city changes, and the first two go through
 * onAppOrNetworkStateChanges, which always stops the loop and starts it again only when those
 * conditions hold. Each tick sends STATUS_START on the main thread, fetches stations on an io
 * thread with retries, writes successful results to the database and then reports a status code to
 * the stream. A terminal error stops the loop until a state change, refreshManually or
 * safeGuardRestart starts it again.
 */
package io.bratavex.service

import android.content.Context
import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import io.bratavex.android.app.App
import io.bratavex.api.StationApi
import io.bratavex.api.json.StationsJson
import io.bratavex.extension.ioThreaded
import io.bratavex.extension.isNetworkConnectedOrConnecting
import io.bratavex.extension.log
import io.bratavex.extension.logError
import io.bratavex.extension.networkState
import io.bratavex.java.DaggerScope
import io.bratavex.rx.RxDataStream
import java.util.Date
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava.HttpException
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.Subscription
import rx.schedulers.Schedulers

@DaggerScope(App::class)
class PollingService(val context: Context,
                     val stationApi: StationApi,
                     val cityService: CityService,
                     val stationService: StationService,
                     val appStateService: AppStateService) {

    /**
     * Set while the interval loop is active and cleared by stopPolling; isPollingRunning reads it.
     */
    private var fetchApiSubscription: Subscription? = null
    /**
     * Epoch milliseconds of the last successful response, or -1 for none, which makes the next
     * start poll at once.
     */
    private var lastSuccessfulPollingTimestamp = -1L
    /**
     * True from a tick's STATUS_START until its outcome arrives.
     */
    private var isFetchApiRequestRunning = false
    private var stream: RxDataStream<Int>? = null
    private var didFailBecauseOfServerError = false

    init {
        // distinctUntilChanged keeps a repeated app state from stopping and restarting the loop.
        appStateService.getState()
                .distinctUntilChanged()
                .subscribe(Action1<Boolean> { state ->
                    log("app state update: [$state]")
                    onAppOrNetworkStateChanges(state, context.networkState)
                })

        ReactiveNetwork.observeNetworkConnectivity(context)
                .ioThreaded()
                .map { it.state }
                .distinctUntilChanged()
                .subscribe(Action1<NetworkInfo.State> { state ->
                    log("network state update: [$state]")
                    // Each connectivity update is paired with the app state read at that moment.
                    onAppOrNetworkStateChanges(appStateService.currentState, state)
                })

        cityService.getCityChanges()
                .subscribe(Action1<Unit> { onCityChanges() })
    }

    fun refreshManually() {
        // A manual refresh while a request is in flight is dropped, so that request is not
        // cancelled.
        if (!isFetchApiRequestRunning) {
            log("refresh polling manually")
            // Clearing the timestamp first gives startPolling an initial delay of zero, so the
            // poll happens at once.
            reset()
            stopPolling()
            startPolling()
        }
    }

    fun start(stream: RxDataStream<Int>) {
        log("start polling")
        stopPolling()
        // The stream must be set before startPolling because every tick dereferences it with !!.
        this.stream = stream
        startPolling()
    }

    fun stop() {
        log("stop polling")
        stopPolling()
        // Without a stream, later app or network changes leave polling stopped.
        this.stream = null
    }

    /**
     * Starts the loop again if it has stopped while polling is wanted (a stream attached, a city
     * set, the app in the foreground and the network connected).
     */
    fun safeGuardRestart() {
        if (!isPollingRunning()) {
            log("safe guard restart")
            onAppOrNetworkStateChanges(appStateService.currentState, context.networkState)
        }
    }

    internal fun onCityChanges() {
        reset()
        // A stopped loop is not restarted here; the cleared timestamp makes its next start poll at
        // once.
        if (isPollingRunning()) {
            log("restart polling for new city: [${cityService.currentCity}]")
            stopPolling()
            startPolling()
        }
    }

    internal fun reset() {
        lastSuccessfulPollingTimestamp = -1
    }

    /**
     * Also false once an error has ended the chain, even before stopPolling clears the field.
     */
    private fun isPollingRunning() = fetchApiSubscription != null && fetchApiSubscription!!.isUnsubscribed.not()

    /**
     * Starts the polling loop.
     * The different specifications of that loop are:
     * - start once a minute has passed since the last successful poll,
     * - poll each minute if OK,
     * - stop if error and retry later, when one of the next events occur:
     * - network status update
     * - app returns to foreground
     */
    private fun startPolling() {
        log("start polling loops")

        val now = Date().time
        // Seconds since the last success: a success 45 s ago gives lastCall 45 and an initial
        // delay of 60 - 45 = 15 s.
        val lastCall = (now - lastSuccessfulPollingTimestamp) / 1000

        val initialDelaySeconds = if (lastSuccessfulPollingTimestamp == -1L || lastCall >= POLLING_INTERVAL_SECONDS) {
            0L
        } else {
            POLLING_INTERVAL_SECONDS - lastCall
        }

        log("polling will start with initial delay: [$initialDelaySeconds]")

        // The first tick comes after initialDelaySeconds and later ticks every 60 s; each tick
        // moves to the main thread before it touches state.
        fetchApiSubscription = rx.Observable.interval(initialDelaySeconds, POLLING_INTERVAL_SECONDS.toLong(), TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Action1<Long> {
                    logWithThread("show loading")
                    isFetchApiRequestRunning = true
                    stream!!.onSuccess(STATUS_START)
                })
                .observeOn(Schedulers.io())
                .flatMap {
                    logWithThread("fetch api: [${cityService.currentCity.name}]")
                    (if (cityService.currentCity.groupId != 0L) {
                        stationApi.stations(cityService.currentCity.groupId)
                    } else {
                        @Suppress("Deprecation")
                        stationApi.stationsCompat(cityService.currentCity.id)
                    }).retryWhen(RetryWithDelay(context, 3))
                }
                .map {
                    // The database write runs on the io thread; unsuccessful bodies pass through
                    // untouched.
                    if (it.isSuccessful) {
                        logWithThread("update database")
                        stationService.updateDatabase(it.stations!!)
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<StationsJson> {
                    isFetchApiRequestRunning = false
                    didFailBecauseOfServerError = false

                    // A response with isSuccessful false is reported as a server failure, but the
                    // loop keeps running and the timestamp stays unchanged.
                    if (it.isSuccessful) {
                        logWithThread("success")
                        lastSuccessfulPollingTimestamp = Date().time
                        stream!!.onSuccess(STATUS_SUCCESS)
                    } else {
                        logWithThread("invalid response")
                        stream!!.onSuccess(STATUS_FAILURE_SERVER)
                    }
                }, Action1<Throwable> {
                    logWithThread("failure")
                    isFetchApiRequestRunning = false
                    // Clearing the timestamp makes the next start poll at once instead of waiting
                    // out the interval.
                    lastSuccessfulPollingTimestamp = -1L
                    stopPolling()

                    // HttpException means the server answered with an error status; any other
                    // throwable, including errors passed on when offline, counts as a network
                    // failure.
                    if (it is HttpException) {
                        logError("failure from: [server - ${it.code()}]", it)
                        didFailBecauseOfServerError = true
                        stream!!.onSuccess(STATUS_FAILURE_SERVER)
                    } else {
                        logError("failure from: [network]", it)
                        didFailBecauseOfServerError = false
                        stream!!.onSuccess(STATUS_FAILURE_NETWORK)
                    }
                })
    }

    /**
     * Stops the polling loop.
     */
    private fun stopPolling() {
        log("stop polling loops")
        // Unsubscribing cancels both the pending timer and any request in flight.
        fetchApiSubscription?.unsubscribe()
        this.fetchApiSubscription = null
        // Cleared here because a cancelled tick never reaches the subscriber callbacks that would
        // reset it.
        isFetchApiRequestRunning = false
    }

    private fun onAppOrNetworkStateChanges(appState: Boolean, networkState: NetworkInfo.State) {
        log("on app or network state changes:")
        log(" app: [$appState]")
        log(" network: [$networkState]")

        stopPolling()

        // With no city or no stream, polling stays stopped whatever the app and network states
        // are.
        if (cityService.hasCity && stream != null) {
            if (appState && networkState == NetworkInfo.State.CONNECTED) {
                startPolling()
            }
        }
    }

    private fun logWithThread(message: String) {
        log("$message [thread ${Thread.currentThread().name}]")
    }

    /**
     * Retries a failed request after 2 seconds while the network is up, until [limit] attempts are reached.
     */
    private class RetryWithDelay(val context: Context, val limit: Int) : Func1<rx.Observable<out Throwable>, rx.Observable<*>> {

        /**
         * Counts retries across every error of one request's chain.
         */
        private var count: Int = 0

        override fun call(errors: rx.Observable<out Throwable>): rx.Observable<*> {
            return errors.flatMap { e ->
                log("stations request error: " + e)

                // The offline check comes first and does not raise count; with limit 3, the first
                // two errors retry and the third is passed on, giving three attempts in all.
                when {
                    context.isNetworkConnectedOrConnecting().not() -> {
                        log("cancel retry because network offline, throw error")
                        rx.Observable.error(e)
                    }

                    ++count < limit -> {
                        log("retry " + count + ", try again in 2s")
                        // The timer's emission makes retryWhen subscribe to the request again.
                        rx.Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    }

                    else -> {
                        log("retry " + count + ", throw error")
                        rx.Observable.error(e)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Status codes pushed through the stream as each poll starts and ends.
         */
        const val STATUS_START = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILURE_NETWORK = 3
        const val STATUS_FAILURE_SERVER = 4

        private const val POLLING_INTERVAL_SECONDS = 60
    }
}
