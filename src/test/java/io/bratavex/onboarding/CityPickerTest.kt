/*
 * Exercises the city picker reached three ways: declining location on the welcome screen, the
 * about screen, and the notice home shows when the device turns up in another city. Each test
 * starts MainActivity through Ui helpers, taps shown texts and reads the current city from the
 * app's city service. The tests check the picker's rows, the vote mail, the markers home shows for
 * the picked city, and a retry after a failed city load. They also check that the manual-choice
 * flag is set only for a pick made from about.
 */
package io.bratavex.onboarding

import android.view.View
import io.bratavex.AppRun
import io.bratavex.R
import io.bratavex.presentation.view.toolbar.ToolbarAboutView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The city picker from onboarding, home and about, each run from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class CityPickerTest {

    /**
     * Ui.finish ends every activity these tests start and makes the server answer again.
     */
    @After
    fun finish() = Ui.finish()

    @Test
    fun decliningOpensPickerAndChoosingOpensHomeOnThatCity() {
        // Ui.start registers the launched controller, so Ui.finish can end it after the test.
        val activity = Ui.start(AppRun.launch())
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_decline))

        // back on the welcome at once: the splash played already
        Ui.paced {
            activity.onBackPressed()
            Ui.advance(100)
            assertTrue(Ui.texts(activity).toString(), Ui.texts(activity).contains(Ui.tr(R.string.onboarding_welcome_title)))
            // 1000 ms more (20 frames) lets the transition end before pacing stops.
            Ui.advance(1000)
        }
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_decline))
        AppRun.settle(500)
        Ui.pickToulouse(activity)
        // A city picked during onboarding is not counted as set manually, unlike the pick from
        // about below.
        assertFalse(AppRun.component.cityService().isCurrentCitySetManually)
    }

    @Test
    fun pickerFromAboutMarksCurrentCityVotesAndBringsHomeOnNewCity() {
        val activity = Ui.start(AppRun.launch(cityId = 1))
        // Without a resolving mail app, the vote tap below would have nothing to start.
        Ui.installMailApp()
        // tapImage returns false when no shown image uses that drawable, so the assertion fails at
        // once instead of at a later step.
        assertTrue(Ui.tapImage(activity.window.decorView, R.drawable.toolbar_about))
        AppRun.settle(1000)
        assertTrue(Ui.tapImage(activity.window.decorView, R.drawable.toolbar_city))
        AppRun.settle(1500)
        // The picker takes over the screen, so the about toolbar is no longer shown.
        assertFalse(AppRun.find(activity.window.decorView, ToolbarAboutView::class.java)!!.isShown)

        // The name's grandparent is taken as the whole row, so the texts include country and the
        // "current" mark.
        fun row(name: String) = AppRun.texts(Ui.find(activity.window.decorView, name)!!.parent.parent as View)
        // Only Lyon, the city launched with, carries the current-city mark.
        assertEquals(listOf("Lyon", "France", Ui.tr(R.string.cities_current)), row("Lyon"))
        assertEquals(listOf("Nantes", "France"), row("Nantes"))
        assertEquals(listOf("Toulouse", "France"), row("Toulouse"))

        Ui.tap(activity, Ui.tr(R.string.cities_vote))
        Ui.assertVoteMail(activity)

        Ui.pickToulouse(activity)
        assertTrue(AppRun.component.cityService().isCurrentCitySetManually)
    }

    @Test
    fun pickerFromHomeNewCityNoticeBringsHomeOnChosenCity() {
        AppRun.freshInstall()
        // Lyon is chosen with manually = false, and the location fix at 256 then raises the
        // new-city notice.
        AppRun.chooseCity(1, manually = false)
        Ui.allowLocation()
        val activity = Ui.start()
        AppRun.settle(1000)
        Ui.fix(43.6045, 1.4432) // the device is now in Toulouse
        AppRun.settle(1500)
        assertTrue(Ui.texts(activity).contains(Ui.app.getString(R.string.home_new_city_detected, "Toulouse")))

        Ui.tap(activity, Ui.tr(R.string.home_new_city_change))
        assertTrue(Ui.texts(activity).toString(), Ui.texts(activity).containsAll(listOf(Ui.tr(R.string.cities_title), "Lyon")))
        // Picking Lyon, although the device is in Toulouse, keeps home on Lyon.
        Ui.tap(activity, "Lyon")
        AppRun.settle(1500)

        assertEquals("Lyon", Ui.city())
        assertFalse(Ui.texts(activity).contains(Ui.tr(R.string.cities_title)))
        val markers = AppRun.markers(activity.window.decorView)
        assertTrue(markers.toString(), markers.contains("Bellecour: 12 bikes / 8 stands"))
    }

    @Test
    fun loadingFailureShowsItsTextAndTapRetries() {
        val activity = Ui.start(AppRun.launch())
        // The failure is switched on before declining, so the city list the picker loads fails.
        AppRun.serverFails(true)
        Ui.tap(activity, Ui.tr(R.string.onboarding_welcome_localisation_decline))
        AppRun.settle(1000)
        assertTrue(Ui.texts(activity).toString(), Ui.texts(activity).contains(Ui.tr(R.string.cities_loading_failure)))

        AppRun.serverFails(false)
        // The failure text itself is the retry target; by then the server answers again.
        Ui.tap(activity, Ui.tr(R.string.cities_loading_failure))
        AppRun.settle(1000)
        assertTrue(Ui.texts(activity).toString(), Ui.texts(activity).containsAll(listOf("Lyon", "Nantes", "Toulouse")))
    }
}
