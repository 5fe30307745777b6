/*
 * Drives the About screen from a mutable State that records whether the donate panel is shown. It
 * turns clicks into navigation, browser and email intents, with an analytics event for rating and
 * contact. Each change to the state is followed by view.bindState so the view mirrors it. A back
 * press closes an open donate panel before anything else.
 */
package io.bratavex.presentation.mvp.about

import android.os.Bundle
import architect.Navigator
import architect.PathBuilder
import io.bratavex.R
import io.bratavex.global.Analytics
import io.bratavex.presentation.mortar.BaseViewPresenter
import io.bratavex.presentation.mvp.city.CityScreen
import io.bratavex.presentation.resource.tr
import nz.zalrilio.paperparcel.PaperParcel
import org.jetbrains.anko.browse
import org.jetbrains.anko.email

class AboutPresenter(val state : State) : BaseViewPresenter<AboutView>() {
    /**
     * The screen owns this same State instance, so flag changes made here also stay on the screen
     * object.
     */
    @PaperParcel
    data class State(var isDonateVisible : Boolean = false)

    // --- Presenter -----------------------------

    override fun onLoad(bundle : Bundle?) {
        super.onLoad(bundle)
        /**
         * Binding on load applies any flag already set in state, for example isDonateVisible left
         * true.
         */
        view.bindState(state)
        Analytics.trackScreen("About")
    }

    // --- Events -----------------------------

    internal fun didClickToolbarCity() {
        this.view.bindToolbarCity()
        Navigator.get(view).push(PathBuilder(CityScreen(CityScreen.SOURCE_ABOUT)))
    }

    internal fun didClickDonate() {
        state.isDonateVisible = true
        view.bindState(state)
    }

    internal fun didClickRate() {
        Analytics.trackEvent("About.Rate")
        view.context.browse(view.tr(R.string.app_playstore_url))
    }

    internal fun didClickWrite() {
        Analytics.trackEvent("About.Contact")
        view.context.email(view.tr(R.string.app_contact_email), view.tr(R.string.about_email_subject_android))
    }

    // @returns TRUE      when event is consumed
    //          FALSE     when event is not consumed
    internal fun didPressBack() : Boolean {
        // Only an open donate panel consumes the press: the panel is closed and the view is
        // rebound.
        if (state.isDonateVisible) { state.isDonateVisible = false ; view.bindState(state) ; return true }
        return false
    }
}
