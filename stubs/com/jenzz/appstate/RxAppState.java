// Stand-in for RxAppState's com.jenzz.appstate.RxAppState (not served): follows the app's activities
// to tell foreground from background and logs each change (the app's own AppStateService drives polling).
package com.jenzz.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class RxAppState {

    private final Application application;
    private int startedActivities;

    private RxAppState(Application application) {
        this.application = application;
    }

    public static RxAppState create(Application application) {
        return new RxAppState(application);
    }

    public RxAppState startMonitoring() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) Log.i("RxAppState", "foreground");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) Log.i("RxAppState", "background");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }
}
