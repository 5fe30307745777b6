/*
 * Shows the city picker, opened from one of three places, and reports the choice to the service
 * and the navigator. onLoad subscribes to a shared stream and to taps on the failure view, then
 * starts a load. Each load shows the loading state and asks CityService to report into that same
 * stream. A false result shows the failure view, and a tap on it loads again. The source value
 * picks the analytics label, what back does to the toolbar, and whether picking a city opens a new
 * home screen or returns to the root.
 */
package io.bratavex.presentation.mvp.city

import android.os.Bundle
import architect.Navigator
import com.jakewharton.rxbinding.view.RxView
import io.bratavex.global.Analytics
import io.bratavex.model.City
import io.bratavex.presentation.handler.ActivityHandler
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.helper.EmailHelper
import io.bratavex.presentation.mortar.BaseViewPresenter
import io.bratavex.presentation.mvp.home.HomePresenter
import io.bratavex.presentation.mvp.home.HomeScreen
import io.bratavex.presentation.view.toolbar.ToolbarView
import io.bratavex.rx.RxDataStream
import io.bratavex.service.CityService

class CityPresenter(val source: Int, val cityService: CityService) : BaseViewPresenter<CityView>() {

    /**
     * One stream serves every load, so the subscriptions made once in onLoad also receive the
     * results of retries.
     */
    private val stream = RxDataStream<Boolean>()

    override fun onLoad(savedInstanceState: Bundle?) {

        // Both subscriptions are made before load() runs at the end of onLoad.
        subscribeTo(stream, this::onUpdateCities)
        // A failed request comes on the failure side of the stream and shows the same failure.
        subscribeTo(stream.failure) { onUpdateCities(false) }

        // Clicks on the failure view, mapped to Unit
        subscribeTo(RxView.clicks(view.failureView).map { Unit }) {
            load()
        }

        // The source picks the label sent as "From". Any value other than the three CityScreen
        // constants throws, so the screen must be built with one of them.
        Analytics.trackScreen("Cities", mapOf("From" to when (source) {
            CityScreen.SOURCE_ONBOARDING -> "OnBoarding"
            CityScreen.SOURCE_HOME -> "Home"
            CityScreen.SOURCE_ABOUT -> "About"
            else -> throw IllegalAccessException()
        }))

        load()
    }

    /**
     * Used both for the first load and for each retry from the failure view.
     */
    private fun load() {
        view.bindLoading()
        cityService.updateCities(stream)
    }

    /**
     * Only false changes the view here; true does nothing in this presenter.
     */
    private fun onUpdateCities(success: Boolean) {
        if (!success) {
            view.bindFailure()
        }
    }

    /**
     * Back from onboarding hides the toolbar and binds screen -1. From home or about, the toolbar
     * moves back to that screen. Any other source throws.
     */
    internal fun didPressBack() {
        when (source) {
            CityScreen.SOURCE_ONBOARDING -> {
                ActivityHandler.get(view).activity.hideToolbar()
                ToolbarHandler.get(view).toolbar.bindScreen(-1)
            }

            CityScreen.SOURCE_HOME -> {
                ToolbarHandler.get(view).toolbar.transitionScreen(ToolbarView.SCREEN_HOME)
            }

            CityScreen.SOURCE_ABOUT -> {
                ToolbarHandler.get(view).toolbar.transitionScreen(ToolbarView.SCREEN_ABOUT)
            }

            else -> {
                throw IllegalAccessException()
            }
        }
    }

    internal fun didClickCity(city: City) {

        Analytics.trackEvent("Cities.Select", mapOf("City" to city.name))

        // The second argument is true unless the picker was opened from onboarding.
        cityService.registerCity(city, source != CityScreen.SOURCE_ONBOARDING)

        // Whatever the source, the toolbar moves to the home screen before navigation.
        ToolbarHandler.get(view).toolbar.transitionScreen(ToolbarView.SCREEN_HOME)

        // Onboarding goes to a new HomeScreen on the chosen city; the other sources pass a
        // HomePresenter.Result instead.
        when (source) {
            CityScreen.SOURCE_ONBOARDING -> {
                Navigator.get(view)
                        .replace(HomeScreen(result = HomePresenter.Result(didChangeCity = true)))
            }

            else -> {
                Navigator.get(view)
                        .backToRoot(HomePresenter.Result(0, true, false))
            }
        }
    }

    internal fun didClickVote() {
        EmailHelper.vote(view.context)
    }
}
