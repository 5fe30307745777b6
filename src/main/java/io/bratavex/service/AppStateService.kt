/*
 * Holds a flag that is true after onResume and false after onPause. Each call also emits the new
 * value to getState subscribers. The relay does not replay, so code that needs the present value
 * reads currentState.
 */
package io.bratavex.service

import com.jakewharton.rxrelay.PublishRelay
import io.bratavex.android.app.App
import io.bratavex.java.DaggerScope
import rx.Observable

@DaggerScope(App::class)
class AppStateService {

    var currentState: Boolean = false
        private set

    fun getState(): Observable<Boolean> {
        return relay
    }

    private val relay = PublishRelay.create<Boolean>()

    fun onResume() {
        currentState = true
        relay.call(true)
    }

    fun onPause() {
        currentState = false
        relay.call(false)
    }
}
