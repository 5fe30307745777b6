/*
 * Pairs two PublishRelays and exposes them as read-only data and failure Observables. Values are
 * emitted only after checkMainThread runs. A failure may carry a Throwable, which is logged before
 * the value goes out. PublishRelay does not replay, so late subscribers miss earlier values.
 */
package io.bratavex.rx

import com.jakewharton.rxrelay.PublishRelay
import io.bratavex.extension.logError
import io.bratavex.global.checkMainThread
import rx.Observable

open class RxStream<T_Data, T_Failure> {

    private val dataRelay = PublishRelay.create<T_Data>()
    private val failureRelay = PublishRelay.create<T_Failure>()

    val data: Observable<T_Data>
        get() = dataRelay

    val failure: Observable<T_Failure>
        get() = failureRelay

    fun onSuccess(value: T_Data) {
        dataRelay.callOnMainThread(value)
    }

    fun onFailure(value: T_Failure, e: Throwable? = null) {
        failureRelay.callOnMainThread(value, e)
    }

    protected fun <T> PublishRelay<T>.callOnMainThread(o: T) {
        checkMainThread()
        call(o)
    }

    protected fun PublishRelay<Unit>.callOnMainThread(e: Throwable) {
        callOnMainThread(Unit, e)
    }

    /**
     * The error is only logged, with an empty message. Subscribers receive the value alone, never
     * the Throwable.
     */
    protected fun <T> PublishRelay<T>.callOnMainThread(o: T, e: Throwable? = null) {
        checkMainThread()
        if(e != null) {
            this.logError("", e)
        }
        call(o)
    }
}
