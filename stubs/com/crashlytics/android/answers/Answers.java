// Stand-in for Fabric's com.crashlytics.android.answers.Answers (not served): custom events are
// written to the device log instead of being sent.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    /** The kit given to Fabric.with, or null before Fabric is started. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
