/*
 * Tests the station panel's alert bell and the push messages handled by MessagingService, each on
 * a launch with city 1. select taps a named marker and returns the bell; push puts its pairs into
 * a MESSAGING_EVENT intent and runs the service until it stops itself; notifications reads what
 * the shadow NotificationManager holds. The first test follows server.StubServer's registrations,
 * keyed by station id and then by the instance token, including the rollback when the server
 * fails. The others check the text of each kind of notification and that a station push ends its
 * alert. They also check that the notification's intent selects its station on a running activity,
 * one covered by search, or one that was destroyed.
 */
package io.bratavex.alerts

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.ImageButton
import com.google.firebase.iid.FirebaseInstanceId
import io.bratavex.AppRun
import io.bratavex.AppRun.all
import io.bratavex.AppRun.find
import io.bratavex.R
import io.bratavex.android.main_activity.MainActivity
import io.bratavex.messaging.MessagingService
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.onboarding.Ui
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationView
import io.bratavex.presentation.mvp.search.SearchView
import io.bratavex.presentation.view.toolbar.ToolbarHomeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Bike alerts and their push notifications, from a launch of MainActivity with Lyon chosen. */
@RunWith(RobolectricTestRunner::class)
class AlertTest {

    @After
    fun finish() = Ui.finish()

    /**
     * These ids are used in the registrations map and in the station push's JSON.
     */
    private val bellecour = 101L
    private val hotelDeVille = 102L
    /**
     * A getter, so each use reads the current token from FirebaseInstanceId.
     */
    private val token get() = FirebaseInstanceId.getInstance().token

    @Test
    fun theBellSetsAndUnsetsAnAlertAndRollsBackWhenTheServerFails() = AppRun.withServerData {
        val controller = AppRun.launch(cityId = 1)
        val alerts = AppRun.component.alertService()
        val bell = select(controller, "Hôtel de Ville")

        bell.performClick()
        // Per station id, the registration map holds a map from token to platform; the wait ends
        // once this device's token appears.
        AppRun.settleUntil { server.StubServer.registrations()[hotelDeVille]?.containsKey(token) == true }
        assertEquals("android", server.StubServer.registrations()[hotelDeVille]!![token])
        assertTrue(alerts.isInAlerts(hotelDeVille))
        // createdFromResId tells which drawable the bell now shows.
        assertEquals(R.drawable.view_station_alert_active, shadowOf(bell.drawable).createdFromResId)

        bell.performClick()
        AppRun.settleUntil { server.StubServer.registrations()[hotelDeVille] == null }
        assertFalse(server.StubServer.registrations().containsKey(hotelDeVille))
        assertFalse(alerts.isInAlerts(hotelDeVille))
        assertEquals(R.drawable.view_station_alert_inactive, shadowOf(bell.drawable).createdFromResId)

        // the failed registration takes the local alert back
        val states = arrayListOf(false)
        // Records each change of the alert state and skips repeats, so states lists the distinct
        // values in order: false, then true when the bell sets the alert locally, then false when
        // the failed call takes it back.
        AppRun.component.realm().addChangeListener { alerts.isInAlerts(hotelDeVille).let { if (it != states.last()) states.add(it) } }
        AppRun.serverFails(true)
        bell.performClick()
        // Three entries mean both changes have happened.
        AppRun.settleUntil { states.size >= 3 }
        assertEquals(listOf(false, true, false), states)
        assertFalse(server.StubServer.registrations().containsKey(hotelDeVille))
        assertEquals(R.drawable.view_station_alert_inactive, shadowOf(bell.drawable).createdFromResId)
    }

    @Test
    fun eachKindOfPushPostsItsNotificationAndAStationPushEndsTheAlert() {
        val controller = AppRun.launch(cityId = 1)
        val alerts = AppRun.component.alertService()
        val bell = select(controller, "Bellecour")
        bell.performClick()
        AppRun.settleUntil { alerts.isInAlerts(bellecour) }

        push("gcm.notification.body" to "Body text")
        push("mp_message" to "Campaign text")
        // A plain body, a campaign message and a station update with its message key: one push of
        // each kind.
        push("station" to """{"id":101,"name":"Bellecour","available_bikes":3,"available_bike_stands":17,"status":0}""",
                "message" to "notification_bike_available")
        AppRun.settleUntil { !alerts.isInAlerts(bellecour) }

        val posted = notifications()
        assertEquals(3, posted.size)
        val app = RuntimeEnvironment.getApplication()
        // Each notification is compared as title, big text and ticker, and a set is used so order
        // does not count. For example, the station push with 3 bikes gives "3 bikes now available
        // at Bellecour." and the ticker "Bellecour: 3 bikes".
        assertEquals(setOf(
                listOf(app.getString(R.string.app_name), "Body text", "Body text"),
                listOf(app.getString(R.string.app_name), "Campaign text", "Campaign text"),
                listOf(app.getString(R.string.notification_android_title), "3 bikes now available at Bellecour.", "Bellecour: 3 bikes")),
                posted.map { listOf(it.extras.getString(Notification.EXTRA_TITLE),
                        it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString(), it.tickerText.toString()) }.toSet())
        assertFalse(alerts.isInAlerts(bellecour))
        assertEquals(R.drawable.view_station_alert_inactive, shadowOf(bell.drawable).createdFromResId)

        // the alert is spent: a second push for it posts nothing
        push("station" to """{"id":101,"name":"Bellecour","available_bikes":2,"status":0}""", "message" to "notification_bike_available")
        assertEquals(3, notifications().size)
    }

    @Test
    fun aNotificationTapSelectsItsStationOnTheHomeMap() {
        val controller = AppRun.launch(cityId = 1)
        select(controller, "Bellecour").performClick()
        AppRun.settleUntil { AppRun.component.alertService().isInAlerts(bellecour) }
        push("station" to """{"id":101,"name":"Bellecour","available_bikes":3,"status":0}""", "message" to "notification_bike_available")
        // A map click away from the markers hides the panel, so only the notification tap below
        // can show it again.
        map(controller).performMapClick(com.google.android.gms.maps.model.LatLng(0.0, 0.0))
        AppRun.settle(500)
        assertFalse(panel(controller).isShown)

        // The intent the notification's PendingIntent would send, delivered to the running
        // activity through newIntent.
        val tap = shadowOf(notifications().single().contentIntent).savedIntent
        controller.newIntent(tap)
        AppRun.settle()
        assertSelected(controller)

        // over another screen, the tap goes back to the home map first
        controller.get().onBackPressed()
        // The home toolbar's first image button opens search.
        all(find(controller.get().window.decorView, ToolbarHomeView::class.java)!!, ImageButton::class.java)[0].performClick()
        AppRun.settle()
        assertTrue(find(controller.get().window.decorView, SearchView::class.java) != null)
        controller.newIntent(tap)
        AppRun.settle()
        assertTrue(find(controller.get().window.decorView, SearchView::class.java) == null)
        assertSelected(controller)

        // the app closed, the tap starts it on the station
        controller.pause().stop().destroy()
        assertSelected(AppRun.launch(intent = tap, fresh = false))
    }

    private fun assertSelected(controller: ActivityController<MainActivity>) {
        assertTrue(panel(controller).isShown)
        assertTrue(AppRun.texts(panel(controller)).contains("Bellecour"))
        // Bellecour's latitude; the camera must be centred on the station within 1e-6.
        assertEquals(45.7578, map(controller).cameraPosition.target.latitude, 1e-6)
    }

    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        extras.forEach { intent.putExtra(it.first, it.second) }
        // Creates the service with the push intent, then calls onStartCommand with flags 0 and
        // start id 1.
        val service = Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1).get()
        // The service stopping itself marks the end of the push's work, so notifications are read
        // only after it.
        AppRun.settleUntil { shadowOf(service).isStoppedBySelf }
    }

    /**
     * Every notification the shadow manager holds at the time of the call.
     */
    private fun notifications(): List<Notification> =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun map(controller: ActivityController<MainActivity>) = AppRun.map(controller.get().window.decorView)

    private fun panel(controller: ActivityController<MainActivity>) =
            find(controller.get().window.decorView, HomeViewStationView::class.java)!!

    /** Taps the station's pin and returns the panel's alert button (the bell). */
    private fun select(controller: ActivityController<MainActivity>, name: String): ImageButton {
        val map = map(controller)
        map.performMarkerClick(map.markers.first { (it.tag as StationWithAdditions).station.name == name })
        AppRun.settle(500)
        // The panel's second image button, between favourite and directions as HomeTest reads
        // them.
        return all(panel(controller), ImageButton::class.java)[1]
    }
}
