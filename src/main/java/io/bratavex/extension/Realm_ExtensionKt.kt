package io.bratavex.extension

import io.realm.v
import io.realm.x
import io.realm.z

import rx.e_2

/**
 * The predicate requires results that are both loaded and still valid.
 */
fun <T : v> e_2<z<T>>.filterValid(): e_2<z<T>> {
    return b { it.isLoaded && it.isValid }
}

fun <T : v> x<T>.findAllAsyncRx(): e_2<z<T>> {
    return this.Gv()
        .asObservable()
        .filterValid()
        .Jj()
}

fun <T : v> x<T>.findAllSortedAsyncRx(fieldName: String): e_2<z<T>> {
    return this.da(fieldName)
        .asObservable()
        .filterValid()
        .Jj()
}
