/*
 * Sets up the scope for the home error sub screen. configureScope builds a Dagger component that
 * depends on the parent scope's MainActivityComponent and uses the inner Module. That Module
 * supplies one HomeErrorPresenter per screen scope, built from the injected StationService.
 */
package io.bratavex.presentation.mvp.home.error

import architect.Screen

import mortar.MortarScope

import dagger.Provides

import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.service.StationService

import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
class HomeErrorScreen : Screen {

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        DaggerService.configureScope(builder, HomeErrorScreen::class.java, DaggerHomeErrorScreen_Component.builder()
                .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                .module(Module())
                .build())
    }

    @dagger.Module
    inner class Module {
        @Provides
        @DaggerScope(HomeErrorScreen::class)
        fun providesPresenter(stationService: StationService): HomeErrorPresenter =
                HomeErrorPresenter(stationService)
    }

    @DaggerScope(HomeErrorScreen::class)
    @dagger.Component(dependencies = arrayOf(MainActivityComponent::class), modules = arrayOf(Module::class))
    interface Component : MainActivityDependencies {
        /**
         * HomeErrorView gets its presenter only through this injection. Unlike the home component,
         * no presenter accessor is exposed.
         */
        fun inject(view: HomeErrorView)
    }
}
