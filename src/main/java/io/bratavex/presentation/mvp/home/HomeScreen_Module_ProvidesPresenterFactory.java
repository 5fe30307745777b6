/*
 * Supplies a HomePresenter by pulling one value from each of eight providers and passing them to
 * HomeScreen.Module.providesPresenter. It holds the module and providers as final fields set once
 * in the constructor, and create() is a static way to call that constructor. The factory keeps no
 * presenter instance, so any reuse of the presenter comes from whatever wraps this factory.
 */
package io.bratavex.presentation.mvp.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.tbruyelle.rxpermissions.RxPermissions;

import io.realm.Realm;
import io.bratavex.service.CityService;
import io.bratavex.service.LocationService;
import io.bratavex.service.MemoryService;
import io.bratavex.service.PollingService;
import io.bratavex.service.StationService;
import io.bratavex.service.TutorialService;

/**
 * Holds no state beyond its constructor inputs, so one instance can be shared by any number of
 * callers.
 */
public final class HomeScreen_Module_ProvidesPresenterFactory implements Factory<HomePresenter> {
  private final HomeScreen.Module module;

  private final Provider<Realm> realmProvider;

  private final Provider<StationService> stationServiceProvider;

  private final Provider<PollingService> pollingServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<CityService> cityServiceProvider;

  private final Provider<MemoryService> memoryServiceProvider;

  private final Provider<TutorialService> tutorialServiceProvider;

  private final Provider<RxPermissions> rxPermissionProvider;

  public HomeScreen_Module_ProvidesPresenterFactory(
      HomeScreen.Module module,
      Provider<Realm> realmProvider,
      Provider<StationService> stationServiceProvider,
      Provider<PollingService> pollingServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<CityService> cityServiceProvider,
      Provider<MemoryService> memoryServiceProvider,
      Provider<TutorialService> tutorialServiceProvider,
      Provider<RxPermissions> rxPermissionProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert pollingServiceProvider != null;
    this.pollingServiceProvider = pollingServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert memoryServiceProvider != null;
    this.memoryServiceProvider = memoryServiceProvider;
    assert tutorialServiceProvider != null;
    this.tutorialServiceProvider = tutorialServiceProvider;
    assert rxPermissionProvider != null;
    this.rxPermissionProvider = rxPermissionProvider;
  }

  /**
   * Each call asks every provider for a value again and calls the module again, so two calls can
   * yield two presenters. The arguments are evaluated left to right in the order of
   * providesPresenter's parameters.
   */
  @Override
  public HomePresenter get() {
    // A null from the module method is turned into a NullPointerException with this message
    // instead of being returned.
    return dagger.internal.Preconditions.checkNotNull(
        module.providesPresenter(
            realmProvider.get(),
            stationServiceProvider.get(),
            pollingServiceProvider.get(),
            locationServiceProvider.get(),
            cityServiceProvider.get(),
            memoryServiceProvider.get(),
            tutorialServiceProvider.get(),
            rxPermissionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the result as the
   * Factory interface type.
   */
  public static Factory<HomePresenter> create(
      HomeScreen.Module module,
      Provider<Realm> realmProvider,
      Provider<StationService> stationServiceProvider,
      Provider<PollingService> pollingServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<CityService> cityServiceProvider,
      Provider<MemoryService> memoryServiceProvider,
      Provider<TutorialService> tutorialServiceProvider,
      Provider<RxPermissions> rxPermissionProvider) {
    return new HomeScreen_Module_ProvidesPresenterFactory(
        module,
        realmProvider,
        stationServiceProvider,
        pollingServiceProvider,
        locationServiceProvider,
        cityServiceProvider,
        memoryServiceProvider,
        tutorialServiceProvider,
        rxPermissionProvider);
  }
}
