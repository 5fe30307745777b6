package io.bratavex.extension

import com.crashlytics.android.Crashlytics

import h.a.a_2

fun Any.log(message: String) {
    log(this.javaClass.simpleName, message)
}

/**
 * The tag is set before every message. Crashlytics receives only the message, never the throwable.
 */
fun Any.logError(message: String, throwable: Throwable? = null) {
    a_2.dw(this.javaClass.simpleName)
    if (throwable != null) {
        a_2.g(throwable, message)
    } else {
        a_2.f(message)
    }
    Crashlytics.log(message)
}

/**
 * Same double output as Any.log, but with an explicit tag.
 */
fun log(tag: String, message: String) {
    a_2.dw(tag)
    a_2.a(message)
    Crashlytics.log(message)
}
