/*
 * Supplies the disabled DevAccess as the app's DevAccessPoint.
 */
package io.bratavex.dev

import io.bratavex.android.app.App
import io.bratavex.java.DaggerScope

internal class DevModule {

    /**
     * Each call builds a new DevAccess; the annotation ties the provided value to the App scope.
     */
    @DaggerScope(App::class)
    fun provideDevAccessPoint() : DevAccessPoint = DevAccess()

}
