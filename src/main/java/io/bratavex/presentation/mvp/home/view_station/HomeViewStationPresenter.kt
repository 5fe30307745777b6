/*
 * Loads one station's details into the view, along with whether it is a favorite and whether it
 * has an alert. The presenter registers as a Realm change listener when it loads, and removes
 * itself in dropView. While registered, every database change, and every refresh, runs the same
 * bind path. Favorite and alert clicks log an analytics event and toggle that state for the
 * station id held in State. They do not call bind themselves.
 */
package io.bratavex.presentation.mvp.home.view_station

import android.os.Bundle

import mortar.ViewPresenter

import io.realm.Realm
import io.realm.RealmChangeListener
import io.bratavex.global.Analytics
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.service.AlertService
import io.bratavex.service.FavoriteService
import io.bratavex.service.StationService

import nz.zalrilio.paperparcel.PaperParcel

class HomeViewStationPresenter(
        val state: State,
        val realm: Realm,
        val stationService: StationService,
        val favoriteService: FavoriteService,
        val alertService: AlertService
) : ViewPresenter<HomeViewStationView>(), RealmChangeListener<Realm> {

    override fun onLoad(bundle: Bundle?) {
        // Paired with the removal in dropView, so database changes rebind only between load and
        // drop.
        realm.addChangeListener(this)
        bind()
    }

    override fun dropView(view: HomeViewStationView?) {
        realm.removeChangeListener(this)
        super.dropView(view)
    }

    //region Events

    internal fun didRefresh() {
        bind()
    }

    internal fun didClickFavorite() {
        Analytics.trackEvent("Station.Favorite");
        favoriteService.toggle(state.stationId)
    }

    internal fun didClickAlert() {
        Analytics.trackEvent("Station.Alert");
        alertService.toggle(state.stationId)
    }

    //endregion

    private fun bind() {
        // -1 is the State default, meaning no station was chosen; nothing is bound in that case.
        if (state.stationId != -1L) {
            val stationWithAdditions : StationWithAdditions =
                stationService.findStationWithUpToDate(state.stationId)
            // A blank station value skips the bind, so the view keeps whatever it last showed.
            if (stationWithAdditions.station.isNotBlank()) {
                view.bind(
                        stationWithAdditions,
                        favoriteService.isInFavorites(state.stationId),
                        alertService.isInAlerts(state.stationId)
                )
            }
        }
    }

    override fun onChange(element: Realm) {
        bind()
    }

    /**
     * PaperParcel makes this parcelable, so the screen that owns it can save and restore the
     * chosen station id.
     */
    @PaperParcel
    data class State (
            var stationId: Long = -1
    )
}
