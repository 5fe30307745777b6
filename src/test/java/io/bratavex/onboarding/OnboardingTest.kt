/*
 * Holds the Ui helpers the onboarding, picker and list tests share, plus the onboarding tests
 * themselves. Ui finds and taps views by their shown text or drawable. It feeds GPS fixes and
 * permission changes through Robolectric shadows and paces animations by pausing the
 * choreographer. It also registers a mail app and checks the vote mail intent. Activities started
 * through Ui.start, or through controllers passed to it, are kept in AppRun.started until
 * Ui.finish ends them. Each test therefore calls Ui.finish in its @After method.
 */
package io.bratavex.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.bratavex.AppRun
import io.bratavex.R
import io.bratavex.android.main_activity.MainActivity
import io.bratavex.model.City
import io.bratavex.service.LocationService
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** What the tests do on screen: taps on shown texts, dialogs, location fixes, a mail app, the location permission. */
object Ui {
    /**
     * A getter, so each use reads the application of the running test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /** MainActivity started as Android starts it, kept to be ended by [finish]. */
    fun start(controller: ActivityController<MainActivity>? = null): MainActivity =
            (controller ?: Robolectric.buildActivity(MainActivity::class.java).setup()).also { AppRun.started.add(it) }.get()

    /**
     * Ends the activities a test started, so that their polling stops: it outlives the test, and would
     * otherwise write the stations of their city into a later test's database. The server works again.
     */
    fun finish() {
        // Activities already destroyed are skipped, so each is taken down once, through pause,
        // stop and destroy in lifecycle order.
        AppRun.started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        // Ui is a singleton that outlives each test, so the list must be emptied for the next
        // test.
        AppRun.started.clear()
        AppRun.serverFails(false)
    }

    fun tr(id: Int): String = app.getString(id)

    fun city(): String = AppRun.component.cityService().currentCity.name

    /** Gives the device a location fix, as its GPS would. */
    fun fix(lat: Double, lng: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            // Accuracy is 5 m and the timestamp is now, so the fix reads as fresh.
            latitude = lat; longitude = lng; time = System.currentTimeMillis(); accuracy = 5f
        }
        // The shadow LocationManager delivers the fix to the listeners registered with it.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    }

    /**
     * The grant lasts until denyPermissions is called, as the failure test does.
     */
    fun allowLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /** Runs [frames] with animations paced by the clock (Robolectric otherwise ends them at once). */
    fun <T> paced(frames: () -> T): T {
        ShadowChoreographer.setPaused(true)
        try {
            // finally unpauses even when an assertion inside fails, so later tests do not run
            // paused.
            return frames()
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** Moves the clock on frame by frame, so each animation frame asks for the next one in time. */
    fun advance(millis: Long) = repeat((millis / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** The shown view with [text], or a clickable ancestor of it. */
    fun find(view: View, text: String): View? {
        // Only a shown TextView whose whole text equals the given text matches; substrings do not.
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        // The search is depth-first in child order, and the first match wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    fun tap(activity: Activity, text: String) {
        var view = find(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
        // Climbs to the nearest ancestor with a click listener. If none exists, the climb leaves
        // the view tree and the cast fails.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppRun.settle(800)
    }

    fun tapImage(view: View, drawable: Int): Boolean {
        // Only drawables created from a resource id match. The result is whatever performClick
        // returns.
        if (view.isShown && view is ImageView && view.drawable != null && shadowOf(view.drawable).createdFromResId == drawable) return view.performClick()
        // any stops at the first match, so one image at most is clicked.
        return view is ViewGroup && (0 until view.childCount).any { tapImage(view.getChildAt(it), drawable) }
    }

    fun texts(activity: Activity) = AppRun.texts(activity.window.decorView)

    /** Picks Toulouse in the shown city picker: home then shows Toulouse's stations. */
    fun pickToulouse(activity: Activity) {
        tap(activity, "Toulouse")
        AppRun.settle(1500)
        // The city service's current city must change, not just the screen.
        assertEquals("Toulouse", city())
        val markers = AppRun.markers(activity.window.decorView)
        assertTrue(markers.toString(), markers.contains("Capitole: 9 bikes / 6 stands"))
    }

    /**
     * Returns null once the latest dialog is dismissed, so a closed dialog is never tapped.
     */
    fun dialog(): MaterialDialog? = (ShadowDialog.getLatestDialog() as MaterialDialog?)?.takeIf { it.isShowing }

    fun tapDialog(action: DialogAction) {
        // Fails with a null error when no dialog is showing.
        dialog()!!.getActionButton(action).performClick()
        AppRun.settle(800)
    }

    /** A mail app on the device, so the app's mail intents resolve. */
    fun installMailApp() {
        // Matches intents with ACTION_SENDTO and a mailto: data URI; the package and activity
        // names are arbitrary.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Compose" } })
    }

    fun assertVoteMail(activity: Activity) {
        // nextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        val mail = shadowOf(activity).nextStartedActivity ?: throw AssertionError("no mail started")
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // single() also fails when the mail has more than one recipient.
        assertEquals(tr(R.string.app_contact_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(tr(R.string.cities_vote_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(tr(R.string.cities_vote_email_content), mail.getStringExtra(Intent.EXTRA_TEXT))
    }
}

/** Onboarding from MainActivity's first start, each dialog reached by its real cause; and a later start. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @After
    fun finish() = Ui.finish()

    @Test
    fun firstLaunchShowsSplashThenWelcomeAndLocatingOpensHomeOnClosestCity() {
        AppRun.freshInstall()
        val welcome = listOf(R.string.onboarding_welcome_title, R.string.onboarding_welcome_content,
                R.string.onboarding_welcome_localisation_accept, R.string.onboarding_welcome_localisation_decline).map(Ui::tr)
        // The activity is started inside pacing so the splash runs on the clock. After 100 ms the
        // welcome title is absent; after 2500 ms more it is shown.
        val activity = Ui.paced {
            val activity = Ui.start()
            Ui.advance(100)
            assertFalse("splash first", Ui.texts(activity).contains(welcome[0]))
            Ui.advance(2500)
            activity
        }
        // An exact list: the welcome shows these four texts in this order and no others.
        assertEquals(welcome, Ui.texts(activity))

        // Granted before the tap, so accepting starts locating instead of asking for permission.
        Ui.allowLocation()
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_accept))
        assertTrue(Ui.texts(activity).contains(Ui.tr(R.string.onboarding_welcome_loading_locating)))
        Ui.fix(45.7578, 4.8320) // at Bellecour, Lyon
        AppRun.settle(2500)

        assertEquals("Lyon", Ui.city())
        assertTrue(Ui.texts(activity).contains(Ui.tr(R.string.app_name)))
        assertTrue(AppRun.markers(activity.window.decorView).toString(),
                AppRun.markers(activity.window.decorView).contains("Bellecour: 12 bikes / 8 stands"))
    }

    @Test
    fun noLocationFixShowsLocationFailureAndRetryLocatesAgain() {
        val activity = Ui.start(AppRun.launch())
        val locating = Ui.tr(R.string.onboarding_welcome_loading_locating)
        // the permission denied, nothing is located
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_accept))
        assertFalse(Ui.texts(activity).contains(locating))
        Ui.allowLocation()
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_accept))
        // 10 s for the request to give up, plus 500 ms for the failure dialog to show.
        AppRun.settle(10500) // the fresh-location request gives up after 10 s without a fix

        assertEquals(Ui.tr(R.string.onboarding_location_failure_message), Ui.dialog()?.contentView?.text?.toString())
        // Denied before retrying, so the positive button's retry stops short of locating, as
        // checked at 470.
        shadowOf(Ui.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Ui.tapDialog(DialogAction.POSITIVE)
        assertFalse(Ui.texts(activity).contains(locating))
        Ui.allowLocation()
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_accept))
        AppRun.settle(10500)
        // This time the permission holds, so the retry goes back to locating, and the Toulouse fix
        // then sets the city.
        Ui.tapDialog(DialogAction.POSITIVE)
        assertTrue(Ui.texts(activity).contains(Ui.tr(R.string.onboarding_welcome_loading_locating)))
        Ui.fix(43.6045, 1.4432)
        AppRun.settle(2500)
        assertEquals("Toulouse", Ui.city())
    }

    @Test
    fun serverFailureShowsStationsFailureAndRetryLoadsHome() {
        val activity = Ui.start(AppRun.launch())
        // Switched on before locating, so the station load that follows the fix fails.
        AppRun.serverFails(true)
        Ui.allowLocation()
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_accept))
        Ui.fix(45.7578, 4.8320)
        AppRun.settle(2500)

        assertEquals(Ui.tr(R.string.onboarding_initial_loading_failure_message), Ui.dialog()?.contentView?.text?.toString())
        AppRun.serverFails(false)
        // The server works again before the retry, so it loads Lyon.
        Ui.tapDialog(DialogAction.POSITIVE)
        AppRun.settle(2000)
        assertEquals("Lyon", Ui.city())
        assertTrue(AppRun.markers(activity.window.decorView).contains("Bellecour: 12 bikes / 8 stands"))
    }

    @Test
    fun fixFarFromEveryCityShowsNotSupportedWithVoteAndCitiesThatOpenHomeOnThePick() {
        val activity = Ui.start(AppRun.launch())
        Ui.installMailApp()
        Ui.allowLocation()
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_accept))
        // The fix is far from every known city, so the not-supported dialog is shown.
        Ui.fix(64.1466, -21.9426) // Reykjavik
        AppRun.settle(2500)

        assertEquals(Ui.tr(R.string.onboarding_location_not_supported_message), Ui.dialog()?.contentView?.text?.toString())
        // The positive button sends the vote mail, checked just after.
        Ui.tapDialog(DialogAction.POSITIVE)
        Ui.assertVoteMail(activity)

        // asked again, "cities" opens the picker
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_accept))
        Ui.fix(64.1466, -21.9426)
        AppRun.settle(2500)
        // The negative button opens the picker instead.
        Ui.tapDialog(DialogAction.NEGATIVE)
        AppRun.settle(1000)
        assertTrue(Ui.texts(activity).toString(), Ui.texts(activity).containsAll(listOf(Ui.tr(R.string.cities_title), "Lyon", "Nantes", "Toulouse")))
        // home opens on the picked city, not on the fix
        Ui.pickToulouse(activity)
    }

    @Test
    fun withoutPlayServicesOnboardingOffersInstallAndContactEvenWithACity() {
        AppRun.freshInstall()
        // Removing the package makes Play services missing even though a city is chosen next.
        shadowOf(Ui.app.packageManager).removePackage(AppRun.PLAY_SERVICES)
        AppRun.chooseCity(1)
        Ui.installMailApp()
        val activity = Ui.start()
        AppRun.settle(3000)
        val install = Ui.tr(R.string.onboarding_play_services_missing_install)
        val contact = Ui.app.getString(R.string.onboarding_play_services_missing_write, Ui.tr(R.string.onboarding_play_services_missing_write_underligned))
        assertEquals(listOf(Ui.tr(R.string.onboarding_welcome_title), Ui.tr(R.string.onboarding_play_services_missing_content), install, contact),
                Ui.texts(activity))
        // Neither the store nor the mail opens on load, only on their taps below.
        assertNull("nothing started at load", shadowOf(activity).nextStartedActivity)

        Ui.tap(activity, install)
        // The install text opens the store page for the Play services package.
        assertEquals("https://play.google.com/store/apps/details?id=${AppRun.PLAY_SERVICES}", shadowOf(activity).nextStartedActivity.dataString)
        Ui.tap(activity, contact)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Ui.tr(R.string.app_contact_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun laterStartRefreshesCitiesAndChecksTheClosestOne() = AppRun.withServerData {
        AppRun.freshInstall()
        AppRun.chooseCity(1, manually = false)
        // The last location is stored as strings under LocationService's keys.
        AppRun.prefs().edit().putString(LocationService.LAST_LOCATION_LAT_KEY, "44.8400")
                .putString(LocationService.LAST_LOCATION_LNG_KEY, "-0.5800").commit() // last seen in Bordeaux
        // The row is appended to the cities data file before start, so the refresh at start should
        // bring Bordeaux into Realm.
        File(AppRun.data, "cities.csv").appendText("4;40;Bordeaux;Bordeaux Bikes;FR;44.8378;-0.5792\n")
        Ui.start()
        AppRun.settle(2500)
        val names = AppRun.component.realm().where(City::class.java).findAll().map { it.name }
        assertTrue(names.toString(), names.contains("Bordeaux"))
        // Lyon was chosen with manually = false, so start may switch to the city closest to the
        // last location, here Bordeaux.
        assertEquals("Bordeaux", Ui.city())
    }
}
