/*
 * A stream whose failures carry no value: onFailure emits Unit and logs any error.
 */
package io.bratavex.rx

class RxDataStream<T_Data> : RxStream<T_Data, Unit>() {

    fun onFailure(e: Throwable? = null) {
        onFailure(Unit, e)
    }
}
