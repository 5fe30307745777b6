package io.bratavex.presentation.mvp.onboarding;

import a.a.b_2;

import b.a.a_2;

import com.tbruyelle.rxpermissions.c_2;

import io.bratavex.service.LocationService;
import io.bratavex.service.OnBoardingService;
import io.bratavex.service.StationService;

/**
 * Supplies an OnBoardingPresenter by calling module.providesPresenter. This class holds no cached
 * instance, so each get() produces a fresh call.
 */
public final class OnBoardingScreen_Module_ProvidesPresenterFactory
    implements b_2<OnBoardingPresenter> {
  private final OnBoardingScreen.Module module;

  private final a_2<OnBoardingService> onBoardingServiceProvider;

  private final a_2<LocationService> locationServiceProvider;

  private final a_2<StationService> stationServiceProvider;

  private final a_2<c_2> rxPermissionProvider;

  /**
   * The asserts fire only with JVM assertions enabled. Without them, a null provider is stored and
   * fails later, inside get().
   */
  public OnBoardingScreen_Module_ProvidesPresenterFactory(
      OnBoardingScreen.Module module,
      a_2<OnBoardingService> onBoardingServiceProvider,
      a_2<LocationService> locationServiceProvider,
      a_2<StationService> stationServiceProvider,
      a_2<c_2> rxPermissionProvider) {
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

  @Override
  public OnBoardingPresenter get() {
    // Each call pulls a fresh value from all four providers before invoking the module. The
    // argument order must match providesPresenter's parameter list.
    return a.a.c_2.checkNotNull(
        module.providesPresenter(
            onBoardingServiceProvider.get(),
            locationServiceProvider.get(),
            stationServiceProvider.get(),
            rxPermissionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as the provider interface the component stores.
   */
  public static b_2<OnBoardingPresenter> create(
      OnBoardingScreen.Module module,
      a_2<OnBoardingService> onBoardingServiceProvider,
      a_2<LocationService> locationServiceProvider,
      a_2<StationService> stationServiceProvider,
      a_2<c_2> rxPermissionProvider) {
    return new OnBoardingScreen_Module_ProvidesPresenterFactory(
        module,
        onBoardingServiceProvider,
        locationServiceProvider,
        stationServiceProvider,
        rxPermissionProvider);
  }
}
