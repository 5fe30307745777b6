/*
 * Checks the about screen of MainActivity under Robolectric by finding views by class under the
 * window's decor view and clicking them. Every test starts from openAbout, which launches with
 * city 1 and taps the home toolbar's second image button. The tests then cover three things: the
 * texts surviving a recreate, with back returning home; the rate and write buttons starting
 * intents that are read back through the activity's shadow; and the donate panel closing on back
 * before the about screen does.
 */
package io.bratavex.about

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import io.bratavex.AppRun
import io.bratavex.AppRun.all
import io.bratavex.AppRun.find
import io.bratavex.R
import io.bratavex.android.main_activity.MainActivity
import io.bratavex.onboarding.Ui
import io.bratavex.presentation.mvp.about.AboutView
import io.bratavex.presentation.mvp.about.donate.DonateView
import io.bratavex.presentation.view.main_activity.TutorialView
import io.bratavex.presentation.view.toolbar.ToolbarHomeView
import io.bratavex.presentation.view.widget.GreenTransparentButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** The about screen, each run from a launch of MainActivity with Lyon chosen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutTest {

    /**
     * JUnit runs this after each test, also when the test fails, so a failed assertion does not
     * skip Ui.finish.
     */
    @After
    fun finish() = Ui.finish()

    @Test
    fun aboutOpensWithItsTextsAndBackReturnsHome() {
        val controller = openAbout()
        // turning the device re-creates the activity on the about screen
        controller.recreate()
        AppRun.settle()
        // Taken after the recreate, so this is the new activity instance; the one held before the
        // recreate is destroyed.
        val activity = controller.get()
        val texts = AppRun.screenshot(controller, "about")
        // Each of the six strings must be among the screenshot's texts; on failure the message
        // names the missing string and lists every text found.
        for (id in listOf(R.string.about_title, R.string.about_rate_message_android, R.string.about_rate_action,
                R.string.about_authors, R.string.about_feedback_android, R.string.donate_donate_action)) {
            assertTrue(activity.getString(id) + " in " + texts, texts.contains(activity.getString(id)))
        }

        activity.onBackPressed()
        AppRun.settle()
        // Back removes AboutView from the hierarchy altogether, unlike the donate panel below,
        // which stays attached but hidden.
        assertNull(find(activity.window.decorView, AboutView::class.java))
        assertTrue(find(activity.window.decorView, ToolbarHomeView::class.java)!!.isShown)
    }

    @Test
    fun rateAndWriteLeadOnFromAbout() {
        val controller = openAbout()
        val activity = controller.get()
        val about = find(activity.window.decorView, AboutView::class.java)!!
        // The shadow queues the intents the activity starts, and each nextStartedActivity takes
        // the next one, so exactly one read follows each click.
        val started = shadowOf(activity)

        all(about, GreenTransparentButton::class.java).single().performClick()
        val store = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(activity.getString(R.string.app_playstore_url), store.dataString)

        Ui.installMailApp()
        all(about, ImageButton::class.java).single().performClick()
        val written = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, written.action)
        // EXTRA_EMAIL is a String array; turning it into a list makes assertEquals compare
        // contents rather than array identity.
        assertEquals(listOf(activity.getString(R.string.app_contact_email)), written.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(activity.getString(R.string.about_email_subject_android), written.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun donateOpensThePanelAndBackClosesItFirst() {
        val controller = openAbout()
        val activity = controller.get()
        val about = find(activity.window.decorView, AboutView::class.java)!!
        all(about, Button::class.java).first { it.text == activity.getString(R.string.donate_donate_action) }.performClick()
        AppRun.settle()
        val texts = AppRun.screenshot(controller, "donate")
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.donate_donate_coffee)))
        assertNotNull(find(activity.window.decorView, DonateView::class.java))

        activity.onBackPressed()
        AppRun.settle()
        // After the first back, DonateView is still found but not shown, while AboutView is shown
        // again.
        assertFalse(find(activity.window.decorView, DonateView::class.java)!!.isShown)
        assertTrue(find(activity.window.decorView, AboutView::class.java)!!.isShown)
    }

    companion object {
        /** Launches the app on Lyon and taps the toolbar's about button. */
        fun openAbout(): ActivityController<MainActivity> {
            val controller = AppRun.launch(cityId = 1)
            val activity = controller.get()
            // the home tutorial covers the screen on a first launch: a tap dismisses it
            find(activity.window.decorView, TutorialView::class.java)?.performClick()
            AppRun.settle()
            val home = find(activity.window.decorView, ToolbarHomeView::class.java)!!
            // search, about, favourites
            all(home, ImageButton::class.java)[1].performClick()
            AppRun.settle()
            // Asserting here makes a failed opening show up in this helper rather than in a later
            // step of the caller.
            assertNotNull(find(activity.window.decorView, AboutView::class.java))
            return controller
        }

    }
}
