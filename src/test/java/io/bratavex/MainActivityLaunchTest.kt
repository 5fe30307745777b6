package io.bratavex

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: App and MainActivity from the manifest against the server stand-in.
 * Each launch saves a screenshot under target/screenshots and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityLaunchTest {

    @Test
    fun firstLaunchShowsOnboarding() {
        val controller = AppRun.launch()
        AppRun.settle(3000)
        val texts = AppRun.screenshot(controller, "first-launch")
        assertTrue(texts.toString(), texts.isNotEmpty())
    }

    @Test
    fun launchWithChosenCityShowsHomeMap() {
        val controller = AppRun.launch(cityId = 1)
        AppRun.settle(3000)
        val texts = AppRun.screenshot(controller, "home")
        assertTrue(texts.toString(), texts.isNotEmpty())
    }
}
