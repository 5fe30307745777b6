package io.bratavex.dagger

import io.bratavex.android.app.App
import io.bratavex.android.app.AppComponent
import io.bratavex.android.app.AppDependencies
import io.bratavex.java.DaggerService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's App starts, builds its graph, injects itself and serves the graph from its root scope. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun appStartsWithItsGraph() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.component

        assertSame(component, DaggerService.get<AppComponent>(app))
        assertSame(component.devAccessPoint(), app.devAccess)
        assertSame(component.appState(), app.appState)
        assertFalse(app.devAccess.isEnabled())

        // every binding is made once for the app scope
        for (accessor in AppDependencies::class.java.methods) {
            val instance = accessor.invoke(component)
            assertNotNull(accessor.name, instance)
            assertSame(accessor.name, instance, accessor.invoke(component))
        }
        assertSame(component.cityService(), component.stationService().cityService)
        assertSame(component.locationService(), component.favoriteService().locationService)
    }
}
