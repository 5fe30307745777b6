package io.bratavex

import io.bratavex.onboarding.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: App and MainActivity from the manifest against the server stand-in.
 * Each launch saves a screenshot under target/screenshots and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityLaunchTest {

    @After
    fun finish() = Ui.finish()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun firstLaunchShowsOnboarding() {
        val controller = AppRun.launch()
        AppRun.settle(3000)
        val texts = AppRun.screenshot(controller, "first-launch")
        assertTrue(texts.toString(), texts.contains(string(R.string.onboarding_welcome_title)))
    }

    @Test
    fun launchWithChosenCityShowsHomeMap() {
        val controller = AppRun.launch(cityId = 1)
        AppRun.settle(3000)
        AppRun.screenshot(controller, "home")
        val markers = AppRun.markers(controller.get().window.decorView)
        // the Lyon stations of stubs/server/data, each with its counts
        assertEquals(7, markers.size)
        assertTrue(markers.toString(), markers.contains("Bellecour: 12 bikes / 8 stands"))
    }
}
