package io.bratavex.presentation.mvp.home;

import a.a.b_2;

import b.a.a_2;

import com.tbruyelle.rxpermissions.c_2;

import io.realm.o;
import io.bratavex.service.CityService;
import io.bratavex.service.LocationService;
import io.bratavex.service.MemoryService;
import io.bratavex.service.PollingService;
import io.bratavex.service.StationService;
import io.bratavex.service.TutorialService;

/**
 * Builds a HomePresenter by calling HomeScreen.Module.providesPresenter with one value from each
 * of the eight providers.
 */
public final class HomeScreen_Module_ProvidesPresenterFactory implements b_2<HomePresenter> {
  private final HomeScreen.Module module;

  private final a_2<o> realmProvider;

  private final a_2<StationService> stationServiceProvider;

  private final a_2<PollingService> pollingServiceProvider;

  private final a_2<LocationService> locationServiceProvider;

  private final a_2<CityService> cityServiceProvider;

  private final a_2<MemoryService> memoryServiceProvider;

  private final a_2<TutorialService> tutorialServiceProvider;

  private final a_2<c_2> rxPermissionProvider;

  public HomeScreen_Module_ProvidesPresenterFactory(
      HomeScreen.Module module,
      a_2<o> realmProvider,
      a_2<StationService> stationServiceProvider,
      a_2<PollingService> pollingServiceProvider,
      a_2<LocationService> locationServiceProvider,
      a_2<CityService> cityServiceProvider,
      a_2<MemoryService> memoryServiceProvider,
      a_2<TutorialService> tutorialServiceProvider,
      a_2<c_2> rxPermissionProvider) {
    // These asserts only run with Java assertions enabled. Without them a null provider is
    // accepted here and fails later in get().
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

  @Override
  public HomePresenter get() {
    return a.a.c_2.checkNotNull(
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
   * Static form of the constructor, and the one the component uses. Arguments are positional and
   * must stay in the constructor's order.
   */
  public static b_2<HomePresenter> create(
      HomeScreen.Module module,
      a_2<o> realmProvider,
      a_2<StationService> stationServiceProvider,
      a_2<PollingService> pollingServiceProvider,
      a_2<LocationService> locationServiceProvider,
      a_2<CityService> cityServiceProvider,
      a_2<MemoryService> memoryServiceProvider,
      a_2<TutorialService> tutorialServiceProvider,
      a_2<c_2> rxPermissionProvider) {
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
