/*
 * Defines the parcelable city screen, which carries the source value. It builds the Dagger
 * component that gives CityView its presenter inside a Mortar scope below the main activity, and
 * it creates that view.
 */
package io.bratavex.presentation.mvp.city

import android.content.Context
import android.view.View
import android.view.ViewGroup
import architect.ScreenPath
import mortar.MortarScope
import dagger.Provides
import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.service.CityService
import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
class CityScreen(val source: Int) : ScreenPath {

    /**
     * Takes its dependencies from MainActivityComponent and adds only the presenter binding.
     */
    @dagger.Component(modules = [Module::class], dependencies = [MainActivityComponent::class])
    @DaggerScope(CityScreen::class)
    interface Component : MainActivityDependencies {
        fun inject(cityView: CityView)
    }

    @dagger.Module
    inner class Module {
        @DaggerScope(CityScreen::class)
        @Provides
        fun providesPresenter(cityService: CityService): CityPresenter = CityPresenter(source, cityService)
    }

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        // The parent scope must already hold a MainActivityComponent, since the builder reads it
        // from there.
        DaggerService.configureScope(builder, CityScreen::class.java, DaggerCityScreen_Component.builder()
                .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                .module(Module())
                .build())
    }

    override fun createView(context: Context, parent: ViewGroup): View {
        return CityView(context)
    }

    companion object {
        /**
         * CityPresenter accepts only these three values and throws on any other.
         */
        const val SOURCE_ONBOARDING = 1
        const val SOURCE_HOME = 2
        const val SOURCE_ABOUT = 3
    }
}
