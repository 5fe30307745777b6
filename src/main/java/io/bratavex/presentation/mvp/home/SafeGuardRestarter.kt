/*
 * Tick callback that asks the presenter's polling service to restart through its safe-guard.
 */
package io.bratavex.presentation.mvp.home

import rx.functions.Action1

internal class SafeGuardRestarter(private val presenter: HomePresenter) : Action1<Long> {

    override fun call(t: Long?) {
        presenter.pollingService.safeGuardRestart()
    }
}
