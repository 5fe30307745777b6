/*
 * Base presenter that ties Rx subscriptions to the lifetime of a Mortar view. Every subscribeTo
 * overload ends in the Observable variant. That variant records each Subscription in a shared list
 * and passes items on only while a view is attached. dropView unsubscribes and clears the list
 * before calling the superclass.
 */
package io.bratavex.presentation.mortar

import android.view.View
import io.bratavex.rx.RxDataStream
import io.bratavex.rx.RxStream
import mortar.ViewPresenter
import rx.Observable
import rx.Subscription
import rx.functions.Action1

open class BaseViewPresenter<T : View> : ViewPresenter<T>() {

    protected val subscriptions = ArrayList<Subscription>()

    // --- View management ------------------------------

    fun hasValidView() = this.view != null

    override fun dropView(view: T) {
        // Subscriptions made for one view never outlive it, so a view taken later starts with an
        // empty list and must subscribe again.
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
        super.dropView(view)
    }

    // --- Observable subscriptions ---------------------

    protected fun <T, E> subscribeTo(stream : RxStream<T, E>, onSuccess : (T) -> Unit, onFailure : (E) -> Unit) {
        subscribeTo(stream.data, onSuccess)
        subscribeTo(stream.failure, onFailure)
    }

    /**
     * Data and failure share one element type here, so both go to the same handler.
     */
    protected fun <T> subscribeTo(stream : RxStream<T, T>, onNext : (T) -> Unit) {
        subscribeTo(stream.data, onNext)
        subscribeTo(stream.failure, onNext)
    }

    protected fun <T> subscribeTo(stream : RxDataStream<T>, onNext : (T) -> Unit) {
        subscribeTo(stream.data, onNext)
    }

    // Only subscribe to data when a valid view is available
    // Already subscribed observers are automatically removed in [dropView]
    protected fun <T> subscribeTo(observable : Observable<T>, onNext : (T) -> Unit) : Subscription {
        val subscription = observable.subscribe(Action1<T> {
            // Items emitted while no view is attached are dropped, not queued.
            if (hasView()) {
                onNext(it)
            }
        })
        subscriptions.add(subscription)
        return subscription
    }

    // Manually unsubscribe from an observable
    protected fun unsubscribeFrom(subscription : Subscription) {
        subscription.unsubscribe()
        // Removing it from the list keeps dropView from unsubscribing it a second time.
        subscriptions.remove(subscription)
    }
}
