/*
 * Keeps the error view's last-update display refreshed once a second while that view is shown.
 * onLoad and didShow bind the value at once, and didShow starts the repeating task. The task
 * reposts itself only while a view is attached. didHide and dropView remove it.
 */
package io.bratavex.presentation.mvp.home.error

import android.os.Bundle
import android.os.Handler

import mortar.ViewPresenter

import io.bratavex.service.StationService

class HomeErrorPresenter(val stationService: StationService) : ViewPresenter<HomeErrorView>() {

    private val handler = Handler()
    /**
     * Once no view is attached, the task stops reposting itself.
     */
    private val task = object: Runnable {
        override fun run() {
            view?.let {
                it.bindLastUpdate(stationService.getDatabaseLastUpdate())
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onLoad(bundle: Bundle?) {
        view.bindLastUpdate(stationService.getDatabaseLastUpdate())
    }

    override fun dropView(view: HomeErrorView?) {
        handler.removeCallbacks(task)
        super.dropView(view)
    }

    internal fun didShow() {
        view?.bindLastUpdate(stationService.getDatabaseLastUpdate())
        // Removing first stops repeated didShow calls from stacking parallel loops.
        handler.removeCallbacks(task)
        handler.postDelayed(task, 1000)
    }

    internal fun didHide() {
        handler.removeCallbacks(task)
    }
}
