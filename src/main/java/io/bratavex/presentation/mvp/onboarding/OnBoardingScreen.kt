/*
 * Defines the onboarding screen as a navigable path that holds an OnBoardingPresenter.State and
 * inflates OnBoardingView. Its configureScope creates a screen-scoped Dagger component inside the
 * Mortar scope, built on the MainActivityComponent found in the parent scope. The inner Module
 * passes this screen's own state object into the presenter it provides. The view receives the
 * presenter through the Injector's inject call, and @PaperParcel marks the screen for parcel
 * generation.
 */
package io.bratavex.presentation.mvp.onboarding

import android.content.Context
import android.view.View
import android.view.ViewGroup

import architect.ScreenPath

import com.tbruyelle.rxpermissions.RxPermissions

import mortar.MortarScope

import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.service.LocationService
import io.bratavex.service.OnBoardingService
import io.bratavex.service.StationService

import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
open class OnBoardingScreen(
    val state: OnBoardingPresenter.State = OnBoardingPresenter.State()
) : ScreenPath {

    // region module/component
    inner class Module {

        /**
         * Module is an inner class so this provider can read the enclosing screen's state and hand
         * that same instance to the presenter, which ties presenter state to this screen object.
         */
        @DaggerScope(OnBoardingScreen::class)
        fun providesPresenter(
            onBoardingService: OnBoardingService,
            locationService: LocationService,
            stationService: StationService,
            rxPermissions: RxPermissions
        ): OnBoardingPresenter = OnBoardingPresenter(state, onBoardingService, locationService, stationService, rxPermissions)
    }

    @DaggerScope(OnBoardingScreen::class)
    interface Component : MainActivityDependencies, Injector

    /**
     * Component inherits inject from this interface, so OnBoardingView's injection comes from
     * here.
     */
    interface Injector {
        fun inject(view: OnBoardingView)
    }

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        // The parent scope must already hold a MainActivityComponent, because getTyped reads the
        // services the presenter needs from it.
        DaggerService.configureScope(builder, OnBoardingScreen::class.java,
                DaggerOnBoardingScreen_Component.builder()
                        .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                        .module(Module())
                        .build())
    }
    // endregion

    override fun createView(context: Context, parent: ViewGroup): View = OnBoardingView(context, this)
}
