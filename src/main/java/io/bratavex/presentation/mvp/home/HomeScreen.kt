/*
 * Defines the home screen as a parcelable navigation path that carries the presenter's state, its
 * navigation result and two sub screens, and builds a Mortar scope for them. configureScope
 * creates a Dagger component from the parent scope's MainActivityComponent. It also registers the
 * sub screens and a HomeHandler as scope services. The inner Module hands the screen's own state
 * and result objects, plus the view-station sub screen's state, to the presenter, so the presenter
 * and the screen share those objects. Incoming navigation results are copied into the existing
 * result object instead of replacing it.
 */
package io.bratavex.presentation.mvp.home

import android.content.Context
import android.view.View
import android.view.ViewGroup

import architect.nav.HandlesNavigationResult
import architect.ScreenPath
import architect.SubScreenService

import com.tbruyelle.rxpermissions.RxPermissions

import mortar.MortarScope

import dagger.Provides

import io.realm.Realm
import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.presentation.handler.HomeHandler
import io.bratavex.presentation.mvp.home.error.HomeErrorScreen
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationScreen
import io.bratavex.service.CityService
import io.bratavex.service.LocationService
import io.bratavex.service.MemoryService
import io.bratavex.service.PollingService
import io.bratavex.service.StationService
import io.bratavex.service.TutorialService

import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
class HomeScreen(
        val state: HomePresenter.State = HomePresenter.State(),
        val result: HomePresenter.Result = HomePresenter.Result(),
        val homeViewStationScreen: HomeViewStationScreen = HomeViewStationScreen(),
        val homeErrorScreen: HomeErrorScreen = HomeErrorScreen()
) : HandlesNavigationResult<HomePresenter.Result>, ScreenPath {

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        // The parent scope must already hold a MainActivityComponent, since it is fetched here as
        // this component's dependency.
        DaggerService.configureScope(builder, HomeScreen::class.java, DaggerHomeScreen_Component.builder()
                .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                .module(Module())
                .build())

        // Registers the sub screens displayed inside the home screen
        builder.withService(SubScreenService.SERVICE_NAME, SubScreenService.Builder()
                .withScreen(SubScreens.VIEW_STATION, homeViewStationScreen)
                .withScreen(SubScreens.ERROR, homeErrorScreen)
                .build()
        )
        // HomeHandler is registered in the same scope, beside the sub screen service, under its
        // own service name.
        builder.withService(HomeHandler.SERVICE_NAME, HomeHandler())
    }

    override fun createView(context: Context, group: ViewGroup?): View = HomeView(context)

    override fun setNavigationResult(result: HomePresenter.Result?) {
        // A null result leaves the current values untouched. Fields are copied into the same
        // Result instance the presenter received in providesPresenter, so the presenter sees the
        // new values.
        result?.let {
            this.result.didSelectStationId = it.didSelectStationId
            this.result.didChangeCity = it.didChangeCity
        }
    }

    /**
     * Sets the selected station on the result and returns this same screen, so a caller can build
     * and configure it in one expression.
     */
    fun withStationId(stationId: Long): HomeScreen {
        result.didSelectStationId = stationId
        return this
    }

    /**
     * Declared inner so its provider can read the enclosing screen's state, result and
     * homeViewStationScreen.
     */
    @dagger.Module
    inner class Module {
        /**
         * Scoped to HomeScreen, so a scope gets one presenter, built with objects owned by this
         * screen instance.
         */
        @Provides
        @DaggerScope(HomeScreen::class)
        fun providesPresenter(realm: Realm,
                              stationService: StationService,
                              pollingService: PollingService,
                              locationService: LocationService,
                              cityService: CityService,
                              memoryService: MemoryService,
                              tutorialService: TutorialService,
                              rxPermissions: RxPermissions
        ): HomePresenter =
                HomePresenter(state, homeViewStationScreen.state, result, realm, stationService, pollingService, locationService, cityService, memoryService, tutorialService, rxPermissions)

    }

    /**
     * Names under which the sub screens are registered in configureScope.
     */
    object SubScreens {
        const val VIEW_STATION = "view_station_screen"
        const val ERROR = "error_screen"
    }

    @DaggerScope(HomeScreen::class)
    @dagger.Component(dependencies = arrayOf(MainActivityComponent::class), modules = arrayOf(Module::class))
    interface Component : MainActivityDependencies {
        fun inject(view: HomeView)
        fun presenter(): HomePresenter
    }
}
