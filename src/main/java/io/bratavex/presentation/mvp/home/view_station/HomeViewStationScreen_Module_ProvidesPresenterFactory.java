/*
 * Produces a HomeViewStationPresenter by calling HomeViewStationScreen.Module.providesPresenter
 * with values drawn from four providers. The component passes its realm, station, favorite and
 * alert providers to create and wraps the result so the presenter is made once; this class itself
 * keeps no result.
 */
package io.bratavex.presentation.mvp.home.view_station;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.realm.Realm;
import io.bratavex.service.AlertService;
import io.bratavex.service.FavoriteService;
import io.bratavex.service.StationService;

public final class HomeViewStationScreen_Module_ProvidesPresenterFactory
    implements Factory<HomeViewStationPresenter> {
  private final HomeViewStationScreen.Module module;

  private final Provider<Realm> realmProvider;

  private final Provider<StationService> stationServiceProvider;

  private final Provider<FavoriteService> favoriteServiceProvider;

  private final Provider<AlertService> alertServiceProvider;

  public HomeViewStationScreen_Module_ProvidesPresenterFactory(
      HomeViewStationScreen.Module module,
      Provider<Realm> realmProvider,
      Provider<StationService> stationServiceProvider,
      Provider<FavoriteService> favoriteServiceProvider,
      Provider<AlertService> alertServiceProvider) {
    // The asserts run only with JVM assertions on; otherwise a null provider surfaces later as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert favoriteServiceProvider != null;
    this.favoriteServiceProvider = favoriteServiceProvider;
    assert alertServiceProvider != null;
    this.alertServiceProvider = alertServiceProvider;
  }

  @Override
  public HomeViewStationPresenter get() {
    // Each call draws fresh values from the four providers in argument order and invokes the
    // module again; a null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesPresenter(
            realmProvider.get(),
            stationServiceProvider.get(),
            favoriteServiceProvider.get(),
            alertServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; this is the form the component uses.
   */
  public static Factory<HomeViewStationPresenter> create(
      HomeViewStationScreen.Module module,
      Provider<Realm> realmProvider,
      Provider<StationService> stationServiceProvider,
      Provider<FavoriteService> favoriteServiceProvider,
      Provider<AlertService> alertServiceProvider) {
    return new HomeViewStationScreen_Module_ProvidesPresenterFactory(
        module,
        realmProvider,
        stationServiceProvider,
        favoriteServiceProvider,
        alertServiceProvider);
  }
}
