package io.bratavex.android.app

import android.app.Application
import android.os.StrictMode
import com.b.a.c_2
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import d.b_2
import io.realm.Realm
import io.bratavex.dev.DevAccessPoint
import io.bratavex.dev.DevModule
import io.bratavex.global.Analytics
import io.bratavex.java.DaggerService
import javax.inject.Inject

class App : Application() {

    private var scope: b_2? = null

    lateinit var component: AppComponent
        private set

    @Inject lateinit var devAccess: DevAccessPoint
    @Inject lateinit var appState: c_2

    /**
     * Names known to the root scope are served from it. Until onCreate assigns the scope, and for
     * any other name, the platform service is returned.
     */
    override fun getSystemService(name: String): Any? {
        val scope = scope
        if (scope != null && scope.dn(name)) {
            return scope.do_(name)
        } else {
            return super.getSystemService(name)
        }
    }

    override fun onCreate() {
        super.onCreate()

        io.b.a.a.c_2.a(this, Crashlytics(), Answers())
        // Analytics must be initialised before the launch event is tracked.
        Analytics.init(this)
        Analytics.trackEvent("App.Launch")

        // permit disk writes on the current thread
        StrictMode.allowThreadDiskWrites()

        // init realm
        Realm.init(this)

        // Realm.init above must run before anything obtains the Realm from this component.
        component = DaggerAppComponent.builder()
                .appModule(AppModule(applicationContext))
                .serviceModule(ServiceModule())
                .apiModule(ApiModule())
                .devModule(DevModule())
                .build()
        // Fills devAccess and appState, which are both used below.
        component.inject(this)

        // create root scope
        val builder = b_2.HX()
                .n(DaggerService.SERVICE_NAME, component)

        // launch app state
        appState.zU()

        // Dev access may add to the builder, so it runs before the scope is built.
        if (devAccess.isEnabled) {
            devAccess.configureScope(builder)
        }

        // Assigned last, so service lookups only reach the scope once it is complete.
        scope = builder.dq("Root")
    }
}
