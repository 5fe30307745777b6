// Stand-in for RxAppState's com.jenzz.appstate.RxAppState (not served). The app starts its monitor but never
// observes it (its own AppStateService drives polling), so this monitor watches nothing.
package com.jenzz.appstate;

import android.app.Application;

public class RxAppState {

    public static RxAppState create(Application application) {
        return new RxAppState();
    }

    public RxAppState startMonitoring() {
        return this;
    }
}
