package io.bratavex.extension

import rx.a.b.a_2
import rx.e_2
import rx.schedulers.Schedulers

/**
 * Private alias that gives the imported type a readable name within this file.
 */
private typealias AndroidSchedulers = a_2

/**
 * Pairs the io scheduler with the AndroidSchedulers one in a single call.
 */
fun <T> e_2<T>.ioThreaded(): e_2<T> {
    return c(Schedulers.io()).b(AndroidSchedulers.Jr())
}
