package io.bratavex.presentation.mvp.home

import io.bratavex.extension.logError
import io.bratavex.global.Analytics

import rx.c.b_2

internal class SafeGuardErrorHandler(private val presenter: HomePresenter) : b_2<Throwable> {

    /**
     * The error is logged and reported without being rethrown. A null message is sent as
     * "Unknown".
     */
    override fun call(error: Throwable) {
        presenter.logError("polling safe guard subscription error", error)
        Analytics.trackError("Exception.SafeGuardRxError", mapOf(
                Pair("Exception", error.message ?: "Unknown")
        ))
    }
}
