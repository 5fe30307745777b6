/*
 * Defines the search screen as a navigable path that creates SearchView. Its configureScope builds
 * a Dagger component scoped to this screen on top of the parent scope's MainActivityComponent. The
 * Module provides a SearchPresenter built from SearchService and LocationService, and the
 * component's inject method supplies that presenter to SearchView. The screen carries no state of
 * its own.
 */
package io.bratavex.presentation.mvp.search

import android.content.Context
import android.view.View
import android.view.ViewGroup

import architect.ScreenPath

import mortar.MortarScope

import io.bratavex.android.main_activity.MainActivityComponent
import io.bratavex.android.main_activity.MainActivityDependencies
import io.bratavex.java.DaggerScope
import io.bratavex.java.DaggerService
import io.bratavex.service.LocationService
import io.bratavex.service.SearchService

import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
class SearchScreen : ScreenPath {

    // region module/component
    inner class Module {

        /**
         * Each component built for this screen scope supplies a new presenter, made only from
         * services that come through MainActivityComponent.
         */
        @DaggerScope(SearchScreen::class)
        fun providesPresenter(
            searchService: SearchService,
            locationService: LocationService
        ): SearchPresenter = SearchPresenter(searchService, locationService)
    }

    @DaggerScope(SearchScreen::class)
    interface Component : MainActivityDependencies {
        fun inject(view: SearchView)
    }

    override fun configureScope(builder: MortarScope.Builder, parentScope: MortarScope) {
        // This requires that the parent Mortar scope already holds a MainActivityComponent.
        DaggerService.configureScope(builder, SearchScreen::class.java,
                DaggerSearchScreen_Component.builder()
                        .mainActivityComponent(DaggerService.getTyped(parentScope, MainActivityComponent::class.java))
                        .module(Module())
                        .build())
    }
    // endregion

    override fun createView(context: Context, parent: ViewGroup): View = SearchView(context)
}
