/*
 * Defines the navigation screen for donations and builds its dependency scope. configureScope
 * creates a Dagger component that depends on the main activity's component and registers it in the
 * Mortar scope. That component injects the donate view. The inner module builds the presenter from
 * the screen's own state object, so both share it.
 */
package io.bratavex.presentation.mvp.about.donate

import architect.Screen

import com.github.lukaspili.reactivebilling.ReactiveBilling

import mortar.MortarScope

import dagger.Provides

import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.service.DonationService

import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
class DonateScreen(
         val state: DonatePresenter.State = DonatePresenter.State()
) : Screen {

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {

        // The parent scope must already hold a MainActivityComponent, which is looked up here to
        // satisfy the component dependency.
        val component = DaggerDonateScreen_Component.builder()
                .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                .module(Module())
                .build()

        DaggerService.configureScope(builder, DonateScreen::class.java, component)
    }

    @DaggerScope(DonateScreen::class)
    @dagger.Component(dependencies = arrayOf(MainActivityComponent::class), modules = arrayOf(Module::class))
    interface Component : MainActivityDependencies {

        fun inject(view: DonateView)
    }

    @dagger.Module
    inner class Module {

        /**
         * Being scoped to DonateScreen, one presenter instance is kept per component.
         */
        @Provides @DaggerScope(DonateScreen::class)
        fun providesPresenter(reactiveBilling: ReactiveBilling, donationService: DonationService) = DonatePresenter(state, reactiveBilling, donationService)
    }
}
