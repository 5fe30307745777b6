/*
 * Runs the onboarding screen: it turns button and dialog clicks into a location-then-stations flow
 * that ends on the home screen or the city picker. onLoad subscribes the three result streams
 * first, then binds one of three starting states: Play Services missing, Android below 5 where the
 * location loads at once, or the default where a primary click asks for fine location permission.
 * A location feeds loadStations, and the stations result replaces the screen with HomeScreen,
 * shows the not-supported state, or shows a retryable failure. The parcelable State holds only
 * whether the splash has played.
 */
package io.bratavex.presentation.mvp.onboarding

import android.Manifest
import android.os.Bundle
import architect.Navigator
import com.jakewharton.rxbinding.view.clicks
import com.tbruyelle.rxpermissions.RxPermissions
import io.bratavex.R
import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.log
import io.bratavex.extension.orIfBlank
import io.bratavex.global.Analytics
import io.bratavex.global.Configuration
import io.bratavex.presentation.handler.ActivityHandler
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.helper.EmailHelper
import io.bratavex.presentation.mortar.BaseViewPresenter
import io.bratavex.presentation.mvp.city.CityScreen
import io.bratavex.presentation.mvp.home.HomeScreen
import io.bratavex.presentation.resource.tr
import io.bratavex.presentation.view.toolbar.ToolbarView
import io.bratavex.rx.RxDataStream
import io.bratavex.rx.RxStream
import io.bratavex.service.LocationService
import io.bratavex.service.OnBoardingService
import io.bratavex.service.StationService
import nz.zalrilio.paperparcel.PaperParcel
import org.jetbrains.anko.browse
import org.jetbrains.anko.email
import rx.Observable

class OnBoardingPresenter(
  private val state: State,
  private val onBoardingService: OnBoardingService,
  private val locationService: LocationService,
  private val stationService: StationService,
  private val rxPermissions: RxPermissions
) : BaseViewPresenter<OnBoardingView>() {

  /**
   * Each stream delivers one async result back into this presenter through the subscriptions made
   * in onLoad, so a service writes to the stream and the handler reacts.
   */
  private val locationStream = RxDataStream<LocationService.Location>()
  private val stationsStream = RxStream<Boolean, Unit>()
  private val reverseGeocodeStream = RxDataStream<String>()

  override fun onLoad(bundle: Bundle?) {
    Analytics.trackScreen("OnBoarding")

    // These subscriptions come before loadLocation can run at the end of onLoad, so that result
    // has a handler.
    subscribeTo(locationStream, { onLocation(it) })
    // A delivered Boolean means the request succeeded and tells whether the city is supported,
    // while a stream error is reported as a request failure through onStationsLoad(false, false).
    subscribeTo(
        stationsStream,
        { onStationsLoad(true, it) },
        { onStationsLoad(false, false) })
    subscribeTo(reverseGeocodeStream, { trackCityNotSupported(it) })

    // without play services, the primary button skips the location permission request
    subscribeTo(view.primaryButton.clicks()
        .compose(
            if (onBoardingService.shouldShowMissingPlayServices()) {
              // Which transformer is used is decided once, when onLoad subscribes; every click
              // then maps to true so the handler below runs, and the handler checks Play Services
              // again on each click.
              Observable.Transformer<Unit, Boolean> { clicks -> clicks.map { true } }
            } else {
              // Emits whether the permission was granted, and a false value does nothing at the
              // branch below.
              rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION)
            }), {
      if (onBoardingService.shouldShowMissingPlayServices()) {
        didClickInstallPlayServices()
      } else if (it) {
        didClickAcceptLocation()
      }
    })

    subscribeTo(view.secondaryButton.clicks()
        .map {
          // The Play Services check runs on every click, so the same button means contact or deny.
          onBoardingService.shouldShowMissingPlayServices()
        }, {
      if (it) {
        didClickContactForPlayServices()
      } else {
        didClickDenyLocation()
      }
    })

    subscribeTo(view.locationFailureDialogRetryClicks
        .compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION)), { if (it) didClickLocationFailureRetry() })
    subscribeTo(view.stationsFailureDialogRetryClicks, { didClickStationsFailureRetry() })
    subscribeTo(view.cityNotSupportedDialogVoteClicks, { didClickLocationNotSupportedVote() })
    subscribeTo(view.dialogCitiesClicks, { didClickCities() })

    // On Android 5 and up with Play Services present, nothing is bound here and the screen waits
    // for a primary click.
    if (onBoardingService.shouldShowMissingPlayServices()) {
      Analytics.trackScreen("MissingPlayServices")

      view.bindMissingPlayServices()
    } else if (!Configuration.IS_LOLLIPOP_OR_HIGHER) {
      log("android < 5, don't ask location permission and start directly")

      view.bindHideLocationRequest()

      loadLocation()
    }
  }

  private fun loadLocation() {
    view.bindLoading(true)

    // The result comes back through locationStream to onLocation.
    locationService.loadFreshLocation(locationStream)
  }

  private fun loadStations(latLng: LatLngCompat) {
    view.bindLoading(false)

    stationService.initialLoading(latLng, stationsStream)
  }

  private fun showCities() {
    ToolbarHandler.get(view).toolbar.bindScreen(ToolbarView.SCREEN_CITY)
    ActivityHandler.get(view.context).activity.showToolbar()

    Navigator.get(view).push(CityScreen(CityScreen.SOURCE_ONBOARDING))
  }

  private fun didClickInstallPlayServices() {
    Analytics.trackEvent("MissingPlayServices.Install")

    view.context.browse("https://play.google.com/store/apps/details?id=com.google.android.gms")
  }

  private fun didClickContactForPlayServices() {
    Analytics.trackEvent("MissingPlayServices.Contact")

    view.context.email(view.tr(R.string.app_contact_email))
  }

  private fun didClickAcceptLocation() {
    Analytics.trackEvent("OnBoarding.AllowLocation")

    loadLocation()
  }

  private fun didClickDenyLocation() {
    Analytics.trackEvent("OnBoarding.DenyLocation")

    showCities()
  }

  internal fun didClickLocationFailureRetry() {
    loadLocation()
  }

  internal fun didClickStationsFailureRetry() {
    // Uses the service's current location, since the presenter keeps no location of its own.
    loadStations(locationService.currentLocation.latLng)
  }

  internal fun didClickLocationNotSupportedVote() {
    EmailHelper.vote(view.context)
  }

  internal fun didClickCities() {
    showCities()
  }

  private fun onLocation(location: LocationService.Location) {
    // A blank location counts as a failed lookup.
    if (location.isBlank()) {
      log("on location: [failure]")

      Analytics.trackError("OnBoarding.Location")

      view.bindLocationFailure()
    } else {
      log("on location: [success]")

      loadStations(location.latLng)
    }
  }

  private fun onStationsLoad(request: Boolean, city: Boolean) {
    if (request) {
      if (city) {
        log("on stations load: [success]")

        ActivityHandler.get(view).activity.showToolbar()

        Navigator.get(view).replace(HomeScreen())
      } else {
        log("on stations load: [failure - city not supported]")

        // With a known position, the city name arrives later through reverseGeocodeStream; without
        // one, tracking happens now with an empty name, which is reported as "Unknown".
        if (locationService.currentLocation.isNotBlank()) {
          locationService.reverseGeocode(locationService.currentLocation.latLng.latitude,
              locationService.currentLocation.latLng.longitude, reverseGeocodeStream)
        } else {
          trackCityNotSupported("")
        }

        view.bindLocationNotSupported()
      }
    } else {
      log("on stations load: [failure - request]")

      Analytics.trackError("OnBoarding.Request")

      view.bindStationsFailure()
    }
  }

  private fun trackCityNotSupported(city: String) {
    // For example, a blank city with a current location of 48.1 and 17.1 is sent as City "Unknown"
    // and Location "48.1,17.1".
    Analytics.trackError("OnBoarding.City",
        hashMapOf(
            "City" to city.orIfBlank("Unknown"),
            "Location" to when {
              locationService.currentLocation.isNotBlank() -> "${locationService.currentLocation.latLng.latitude},${locationService.currentLocation.latLng.longitude}"
              else -> "Unknown"
            }
        ))
  }

  /**
   * True once the splash has played on this screen: a view made again (back from the city picker,
   * a restored activity) ends it at once instead of playing it again.
   */
  internal fun didShowInitialAnimation(): Boolean {
    // Read then set: the first call returns false and every later call on the same State returns
    // true.
    val didShow = state.didShowInitalAnimation
    state.didShowInitalAnimation = true
    return didShow
  }

  /**
   * Parcelled with PaperParcel so that the flag, changed in place above, can be kept along with
   * the screen.
   */
  @PaperParcel
  data class State(var didShowInitalAnimation: Boolean = false)
}
