/*
 * Runs an observable's work on the IO scheduler and delivers its results on the Android main
 * thread.
 */
package io.bratavex.extension

import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import rx.schedulers.Schedulers

/**
 * subscribeOn moves the subscription and upstream work to IO, and observeOn moves the emissions
 * back, so subscribers can touch views.
 */
fun <T> Observable<T>.ioThreaded(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
