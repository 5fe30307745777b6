/*
 * Application class that starts crash reporting and analytics, initializes Realm, builds the
 * Dagger component, and then builds a root Mortar scope that holds the component. getSystemService
 * answers from that scope for any name it has and otherwise falls back to the platform, so until
 * the scope is built at the end of onCreate every lookup goes to the platform.
 */
package io.bratavex.android.app

import android.app.Application
import android.os.StrictMode
import com.jenzz.appstate.RxAppState
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import mortar.MortarScope
import io.realm.Realm
import io.bratavex.dev.DevAccessPoint
import io.bratavex.dev.isEnabled
import io.bratavex.dev.DevModule
import io.bratavex.global.Analytics
import io.bratavex.java.DaggerService
import javax.inject.Inject

class App : Application() {

    private var scope: MortarScope? = null

    lateinit var component: AppComponent
        private set

    @Inject lateinit var devAccess: DevAccessPoint
    @Inject lateinit var appState: RxAppState

    override fun getSystemService(name: String): Any? {
        val scope = scope
        if (scope != null && scope.hasService(name)) {
            return scope.getService(name)
        } else {
            return super.getSystemService(name)
        }
    }

    override fun onCreate() {
        super.onCreate()

        io.fabric.sdk.android.Fabric.with(this, Crashlytics(), Answers())
        Analytics.init(this)
        Analytics.trackEvent("App.Launch")

        // permit disk writes on the current thread
        StrictMode.allowThreadDiskWrites()

        // init realm
        Realm.init(this)

        component = DaggerAppComponent.builder()
                .appModule(AppModule(applicationContext))
                .serviceModule(ServiceModule())
                .apiModule(ApiModule())
                .devModule(DevModule())
                .build()
        // Fills devAccess and appState, which are both read later in this method, so injection has
        // to happen before them.
        component.inject(this)

        // create root scope
        val builder = MortarScope.buildRootScope()
                .withService(DaggerService.SERVICE_NAME, component)

        // launch app state
        appState.startMonitoring()

        // Developer tools can add their own services to the root scope only here, before it is
        // built.
        if (devAccess.isEnabled) {
            devAccess.configureScope(builder)
        }

        // From here on, getSystemService can return the component under
        // DaggerService.SERVICE_NAME.
        scope = builder.build("Root")
    }
}
