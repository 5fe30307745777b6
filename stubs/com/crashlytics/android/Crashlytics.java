// Stand-in for Fabric's com.crashlytics.android.Crashlytics (not served): log() writes the message
// to the device log instead of a crash report.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }
}
