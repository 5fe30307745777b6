/*
 * Defines a navigation screen that shows a blank view with no content. configureScope builds a
 * Dagger component on top of the parent MainActivityComponent and registers it in this screen's
 * Mortar scope. createView then builds an EmptyView, whose constructor looks that component up
 * from its context to inject the presenter. The presenter is scoped to this screen, so every
 * injection from the same component gets one shared instance.
 */
package io.bratavex.presentation.mvp.empty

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
import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
class EmptyScreen : ScreenPath {

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        // The parent scope must already hold a MainActivityComponent, since the dependencies of
        // this component come from it.
        val component =
                DaggerEmptyScreen_Component.builder()
                        .mainActivityComponent(
                                DaggerService.getTyped(parentScope, MainActivityComponent::class.java)
                        )
                        .module(
                                Module()
                        )
                        .build()
        DaggerService.configureScope(builder, EmptyScreen::class.java, component)
    }

    override fun createView(context: Context, parent: ViewGroup): View =
            EmptyView(context)

    @DaggerScope(
            EmptyScreen::class
    )
    interface Component : MainActivityDependencies {
        fun inject(view: EmptyView)
    }

    @dagger.Module
    inner class Module {
        @Provides
        @DaggerScope(
                EmptyScreen::class
        )
        fun providesPresenter(): EmptyPresenter =
                EmptyPresenter()
    }
}
