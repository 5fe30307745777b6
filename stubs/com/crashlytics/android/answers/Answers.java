// Stand-in for Fabric's com.crashlytics.android.answers.Answers (not served): the kit the app hands to
// Fabric.with; nothing is sent anywhere.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
