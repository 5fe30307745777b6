/*
 * Writes debug and error messages to Timber under a tag, and also records each message in the
 * Crashlytics log.
 */
package io.bratavex.extension

import com.crashlytics.android.Crashlytics

import timber.log.Timber

fun Any.log(message: String) {
    log(this.javaClass.simpleName, message)
}

/**
 * Tags with the caller's simple class name. Only the message goes to Crashlytics; the throwable
 * goes to Timber alone.
 */
fun Any.logError(message: String, throwable: Throwable? = null) {
    Timber.tag(this.javaClass.simpleName)
    if (throwable != null) {
        Timber.e(throwable, message)
    } else {
        Timber.e(message)
    }
    Crashlytics.log(message)
}

fun log(tag: String, message: String) {
    // Timber.tag applies only to the next log call, so it must come right before Timber.d.
    Timber.tag(tag)
    Timber.d(message)
    Crashlytics.log(message)
}
