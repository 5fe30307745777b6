/*
 * Navigation screen for the favourites list that builds its Dagger component when its Mortar scope
 * is set up and creates a FavoritesView to display. The component depends on the parent scope's
 * MainActivityComponent and adds Module, whose single scoped provider builds the
 * FavoritesPresenter from four services. FavoritesView receives that presenter through
 * Component.inject.
 */
package io.bratavex.presentation.mvp.favorites

import android.content.Context
import android.view.View
import android.view.ViewGroup
import architect.ScreenPath
import dagger.Provides
import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.service.CityService
import io.bratavex.service.FavoriteService
import io.bratavex.service.PollingService
import io.bratavex.service.TutorialService
import mortar.MortarScope
import nz.zalrilio.paperparcel.PaperParcel

/**
 * Carries no state: the favourites and their sorting live in FavoriteService.
 */
@PaperParcel
class FavoritesScreen : ScreenPath {

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        // The parent scope must already hold a MainActivityComponent.
        DaggerService.configureScope(builder, FavoritesScreen::class.java, DaggerFavoritesScreen_Component.builder()
                .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                .module(Module())
                .build())
    }

    override fun createView(context: Context, parent: ViewGroup): View = FavoritesView(context)

    @DaggerScope(FavoritesScreen::class)
    @dagger.Component(dependencies = [MainActivityComponent::class], modules = [Module::class])
    interface Component : MainActivityDependencies {
        fun inject(view: FavoritesView)
    }

    /**
     * An inner class, so each Module instance holds a reference to the FavoritesScreen that
     * created it in configureScope.
     */
    @dagger.Module
    inner class Module {
        /**
         * The scope annotation makes the component keep one presenter for its lifetime, shared by
         * every view it injects.
         */
        @Provides
        @DaggerScope(FavoritesScreen::class)
        fun providesPresenter(pollingService: PollingService,
                              favoriteService: FavoriteService,
                              cityService: CityService,
                              tutorialService: TutorialService): FavoritesPresenter =
                FavoritesPresenter(pollingService, favoriteService, cityService, tutorialService)
    }
}
