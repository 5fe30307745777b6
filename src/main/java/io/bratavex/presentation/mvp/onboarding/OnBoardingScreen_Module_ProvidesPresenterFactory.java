/*
 * Adapts the screen module's providesPresenter method to a Provider. It holds the module and four
 * providers. Each get() takes one value from each provider, in a fixed order, and passes them to
 * the module, rejecting a null result. It does no caching itself; the component wraps it in
 * DoubleCheck to make the presenter a single instance.
 */
package io.bratavex.presentation.mvp.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.tbruyelle.rxpermissions.RxPermissions;

import io.bratavex.service.LocationService;
import io.bratavex.service.OnBoardingService;
import io.bratavex.service.StationService;

public final class OnBoardingScreen_Module_ProvidesPresenterFactory
    implements Factory<OnBoardingPresenter> {
  private final OnBoardingScreen.Module module;

  private final Provider<OnBoardingService> onBoardingServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<StationService> stationServiceProvider;

  private final Provider<RxPermissions> rxPermissionProvider;

  /**
   * The asserts run only when JVM assertions are enabled; otherwise a null argument is stored and
   * fails later, inside get().
   */
  public OnBoardingScreen_Module_ProvidesPresenterFactory(
      OnBoardingScreen.Module module,
      Provider<OnBoardingService> onBoardingServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<StationService> stationServiceProvider,
      Provider<RxPermissions> rxPermissionProvider) {
    assert module != null;
    this.module = module;
    assert onBoardingServiceProvider != null;
    this.onBoardingServiceProvider = onBoardingServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert rxPermissionProvider != null;
    this.rxPermissionProvider = rxPermissionProvider;
  }

  /**
   * The providers are resolved in argument order: onboarding, location, station, then permissions.
   * Every call invokes the module again, so without an outer cache each call can yield a new
   * presenter; a null from the module throws NullPointerException.
   */
  @Override
  public OnBoardingPresenter get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.providesPresenter(
            onBoardingServiceProvider.get(),
            locationServiceProvider.get(),
            stationServiceProvider.get(),
            rxPermissionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingPresenter> create(
      OnBoardingScreen.Module module,
      Provider<OnBoardingService> onBoardingServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<StationService> stationServiceProvider,
      Provider<RxPermissions> rxPermissionProvider) {
    return new OnBoardingScreen_Module_ProvidesPresenterFactory(
        module,
        onBoardingServiceProvider,
        locationServiceProvider,
        stationServiceProvider,
        rxPermissionProvider);
  }
}
