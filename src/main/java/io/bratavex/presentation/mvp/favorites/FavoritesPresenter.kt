/*
 * Drives the favourites screen. It loads the current city's favourite stations into a data stream,
 * binds each result to the view, and turns view events (select, delete, reorder, sorting switch
 * and tutorial dismissal) into service and navigation calls. A Realm change listener is added in
 * onLoad and removed in dropView. While it is registered, any database change reloads the list
 * through the same stream.
 */
package io.bratavex.presentation.mvp.favorites

import android.os.Bundle
import android.support.v4.util.LongSparseArray
import architect.Navigator
import io.realm.RealmChangeListener
import io.realm.Realm
import io.bratavex.extension.log
import io.bratavex.global.Analytics
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.mortar.BaseViewPresenter
import io.bratavex.presentation.mvp.home.HomePresenter
import io.bratavex.presentation.view.toolbar.ToolbarOverflowMenuView
import io.bratavex.rx.RxDataStream
import io.bratavex.service.CityService
import io.bratavex.service.FavoriteService
import io.bratavex.service.PollingService
import io.bratavex.service.TutorialService

class FavoritesPresenter(
        val pollingService: PollingService,
        val favoriteService: FavoriteService,
        val cityService: CityService,
        val tutorialService: TutorialService
) : BaseViewPresenter<FavoritesView>(), RealmChangeListener<Realm> {

    /**
     * One stream serves every load and every sorting change; its results and failures arrive at
     * the handlers subscribed in onLoad.
     */
    private val stream = RxDataStream<List<StationWithAdditions>>()

    override fun onLoad(savedInstanceState: Bundle?) {

        Analytics.trackScreen("Favorites")

        // Subscribed before loadFavorites runs, so the handlers are in place for its result.
        subscribeTo(
                stream,
                { didLoadFavoritesSuccess(it) },
                { didLoadFavoritesFailure() }
        )
        view.bindSorting(favoriteService.isSortingAutomatic)
        // Registered here, so the list follows every change to the stored favourites (onChange).
        favoriteService.realm.addChangeListener(this)
        loadFavorites()
    }

    override fun dropView(view: FavoritesView) {
        // Removes the listener added in onLoad before the view is dropped, so later Realm changes
        // no longer reload into a dropped view.
        favoriteService.realm.removeChangeListener(this)
        super.dropView(view)
    }

    internal fun didSelect(station: StationWithAdditions) {

        Analytics.trackEvent("Favorites.Select")

        view.bindBack()
        // Goes back to the previous screen, carrying the selected station's id as a
        // HomePresenter.Result.
        Navigator.get(view).back(HomePresenter.Result(station.station.id))
    }

    internal fun didRemove(station: StationWithAdditions) {

        Analytics.trackEvent("Favorites.Delete")

        favoriteService.remove(station.station.id)
    }

    internal fun didReorder(newOrder: LongSparseArray<Long>) {
        favoriteService.reorder(newOrder)
    }

    internal fun didClickToolbarOverflowMenu(item: Int) {

        // Any menu item other than MENU_AUTOMATIC counts as manual sorting.
        val automatic = item == ToolbarOverflowMenuView.MENU_AUTOMATIC

        Analytics.trackEvent("Favorites.SwitchSorting", mapOf("Sorting" to if (automatic) "Automatic" else "Manual"))

        view.bindSorting(automatic)

        // Passes the stream, whose results are handled by didLoadFavoritesSuccess.
        favoriteService.updateSorting(automatic, stream)
    }

    internal fun didClickTutorial() {
        tutorialService.markFavorites()

        view.bindTutorial(false)
    }

    private fun loadFavorites() {
        when {
            // With no current city nothing is loaded, and the view keeps whatever it last showed.
            !cityService.hasCity -> log("no current city, ignore favorites")
            else                 -> favoriteService.load(stream)
        }
    }

    private fun didLoadFavoritesSuccess(favorites: List<StationWithAdditions>) {

        log("did load favorites: ${favorites.size}")

        // Bind result
        view.bind(favorites)

        // Show tutorial if needed
        if (!favoriteService.isSortingAutomatic && tutorialService.isShowFavorites && favorites.size >= 2)
            view.bindTutorial(true)
    }

    private fun didLoadFavoritesFailure() {
        // Failures are ignored
    }

    /**
     * Reloads from scratch on every change; with no city set, it only logs.
     */
    override fun onChange(element: Realm) {
        log("realm change detected")
        loadFavorites()
    }
}
