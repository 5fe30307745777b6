/*
 * Turns asynchronous Realm queries into observables that emit exactly one loaded, valid result set
 * and then complete.
 */
package io.bratavex.extension

import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults

import rx.Observable

fun <T : RealmModel> Observable<RealmResults<T>>.filterValid(): Observable<RealmResults<T>> {
    // Drops result sets that are not loaded yet or are no longer valid, such as an async query
    // still running or a closed Realm.
    return filter { it.isLoaded && it.isValid }
}

/**
 * findAllAsync returns at once with unloaded results, and asObservable emits on each change. The
 * filter waits for a loaded emission, and first() completes after it, so later changes are not
 * delivered.
 */
fun <T : RealmModel> RealmQuery<T>.findAllAsyncRx(): Observable<RealmResults<T>> {
    return this.findAllAsync()
        .asObservable()
        .filterValid()
        .first()
}

/**
 * Same flow as findAllAsyncRx, with results sorted by the named field.
 */
fun <T : RealmModel> RealmQuery<T>.findAllSortedAsyncRx(fieldName: String): Observable<RealmResults<T>> {
    return this.findAllSortedAsync(fieldName)
        .asObservable()
        .filterValid()
        .first()
}
