/*
 * Describes the About screen as a navigation path. It holds the presenter's State and a
 * DonateScreen, builds the component for its Mortar scope and creates the AboutView.
 * configureScope needs a parent scope that already holds a MainActivityComponent, because the
 * component is built on top of it. The inner Module hands this screen's own State to the
 * presenter, so the presenter's changes live on this instance. The scoped provider gives one
 * presenter per scope.
 */
package io.bratavex.presentation.mvp.about

import android.content.Context
import android.view.View
import android.view.ViewGroup
import architect.ScreenPath
import architect.SubScreenService
import dagger.Provides
import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.presentation.mvp.about.donate.DonateScreen
import mortar.MortarScope
import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
class AboutScreen(val state : AboutPresenter.State = AboutPresenter.State(),
                  val donateScreen : DonateScreen = DonateScreen()) : ScreenPath {

    // --- Scoping -----------------------------

    object SubScreens {
        const val DONATE = "donate_screen"
    }

    override fun configureScope(builder : MortarScope.Builder, parentScope : MortarScope) {
        DaggerService.configureScope(builder, AboutScreen::class.java,
            DaggerAboutScreen_Component
                .builder()
                .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                .module(Module())
                .build()
        )

        // Registers the donate screen under SubScreens.DONATE so it can be looked up by that key.
        builder.withService(SubScreenService.SERVICE_NAME, SubScreenService.Builder().withScreen(SubScreens.DONATE, donateScreen).build())
    }

    override fun createView(context : Context, parent : ViewGroup) : View {
        return AboutView(context)
    }

    // --- Dagger plumbing -----------------------------

    @DaggerScope(AboutScreen::class)
    @dagger.Component(modules = arrayOf(Module::class), dependencies = arrayOf(MainActivityComponent::class))
    interface Component : MainActivityDependencies {
        fun inject(view : AboutView)
    }

    @dagger.Module
    inner class Module {
        @Provides
        @DaggerScope(AboutScreen::class)
        fun providesPresenter() = AboutPresenter(state)
    }

}
