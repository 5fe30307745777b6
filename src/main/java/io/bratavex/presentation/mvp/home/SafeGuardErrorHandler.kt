/*
 * Error callback for the polling safe-guard subscription that logs the error through the presenter
 * and reports its message, or "Unknown", to analytics.
 */
package io.bratavex.presentation.mvp.home

import io.bratavex.extension.logError
import io.bratavex.global.Analytics

import rx.functions.Action1

internal class SafeGuardErrorHandler(private val presenter: HomePresenter) : Action1<Throwable> {

    override fun call(error: Throwable) {
        presenter.logError("polling safe guard subscription error", error)
        Analytics.trackError("Exception.SafeGuardRxError", mapOf(
                Pair("Exception", error.message ?: "Unknown")
        ))
    }
}
