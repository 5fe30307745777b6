package io.bratavex.presentation.mvp.home

import rx.c.b_2

internal class SafeGuardRestarter(private val presenter: HomePresenter) : b_2<Long> {

    /**
     * The emitted value is ignored. Every emission restarts polling through safeGuardRestart.
     */
    override fun call(t: Long?) {
        presenter.pollingService.safeGuardRestart()
    }
}
