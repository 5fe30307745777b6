/*
 * Emits values through a PublishRelay after asserting that the caller is on the main thread,
 * optionally logging an error first.
 */
package io.bratavex.extension

import com.jakewharton.rxrelay.PublishRelay

import io.bratavex.global.checkMainThread

fun <T> PublishRelay<T>.callOnMainThread(t: T) {
    checkMainThread()
    call(t)
}

/**
 * Lets a Unit relay report a failure: the error is logged, and Unit is still emitted.
 */
fun PublishRelay<Unit>.callOnMainThread(e: Throwable) {
    callOnMainThread(Unit, e)
}

fun <T> PublishRelay<T>.callOnMainThread(t: T, e: Throwable? = null) {
    checkMainThread()
    // A non-null error is logged but does not stop the emission; subscribers receive t either way.
    if (e != null) {
        logError("", e)
    }
    call(t)
}
