/*
 * Dagger component for the App scope that combines the four modules, exposes every AppDependencies
 * getter and injects App's fields.
 */
package io.bratavex.android.app

import dagger.Component
import io.bratavex.dev.DevModule
import io.bratavex.java.DaggerScope

@DaggerScope(App::class)
@Component(modules = arrayOf(
                AppModule::class,
                ServiceModule::class,
                ApiModule::class,
                DevModule::class))
interface AppComponent : AppDependencies {

    fun inject(app: App)
}
