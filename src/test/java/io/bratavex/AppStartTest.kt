package io.bratavex

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppStartTest {
    @Test
    fun resourcesLoad() {
        assertEquals("Bratavex", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
