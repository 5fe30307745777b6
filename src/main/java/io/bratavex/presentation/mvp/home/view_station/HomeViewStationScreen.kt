/*
 * Describes the station detail screen. It carries the presenter's State, and builds the Dagger
 * component that wires the presenter. When Mortar creates the screen's scope, the component is
 * built on the MainActivityComponent found in the parent scope, then stored in the new scope. The
 * inner Module passes this screen's own State into the presenter. The State object therefore
 * belongs to the screen, and the presenter shares it.
 */
package io.bratavex.presentation.mvp.home.view_station

import architect.Screen

import dagger.Provides

import io.realm.Realm
import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.service.AlertService
import io.bratavex.service.FavoriteService
import io.bratavex.service.StationService

import nz.zalrilio.paperparcel.PaperParcel

import mortar.MortarScope

@PaperParcel
class HomeViewStationScreen (
        val state: HomeViewStationPresenter.State = HomeViewStationPresenter.State()): Screen {

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        // The parent scope must already hold a MainActivityComponent; it supplies Realm and the
        // three services.
        val component = DaggerHomeViewStationScreen_Component.builder()
                .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                .module(Module())
                .build()

        // Keyed by this screen's class, so code in the new scope can look up this component.
        DaggerService.configureScope(builder, HomeViewStationScreen::class.java, component)
    }

    //region Dagger

    @dagger.Component(dependencies = arrayOf(MainActivityComponent::class), modules = arrayOf(Module::class))
    @DaggerScope(HomeViewStationScreen::class)
    interface Component: MainActivityDependencies {
        /**
         * Lets the view receive its dependencies, including the presenter provided by Module.
         */
        fun inject(view: HomeViewStationView)
    }

    /**
     * Declared inner so providesPresenter can read the enclosing screen's state.
     */
    @dagger.Module
    inner class Module {
        /**
         * Scoped to this screen, so all injections within one screen scope share a single
         * presenter.
         */
        @Provides @DaggerScope(HomeViewStationScreen::class)
        fun providesPresenter(
                realm: Realm,
                stationService: StationService,
                favoriteService: FavoriteService,
                alertService: AlertService
        ): HomeViewStationPresenter {
            return HomeViewStationPresenter(state, realm, stationService, favoriteService, alertService)
        }
    }

    //endregion
}
