package io.bratavex.presentation.mvp.home.view_station;

import a.a.b_2;
import a.a.c_2;

import b.a.a_2;

import io.realm.o;
import io.bratavex.service.AlertService;
import io.bratavex.service.FavoriteService;
import io.bratavex.service.StationService;

/**
 * Each get() calls module.providesPresenter again with a fresh value from every provider. Any
 * sharing of the presenter depends on how the caller wraps this factory.
 */
public final class HomeViewStationScreen_Module_ProvidesPresenterFactory
    implements b_2<HomeViewStationPresenter> {
  private final HomeViewStationScreen.Module module;

  private final a_2<o> realmProvider;

  private final a_2<StationService> stationServiceProvider;

  private final a_2<FavoriteService> favoriteServiceProvider;

  private final a_2<AlertService> alertServiceProvider;

  public HomeViewStationScreen_Module_ProvidesPresenterFactory(
      HomeViewStationScreen.Module module,
      a_2<o> realmProvider,
      a_2<StationService> stationServiceProvider,
      a_2<FavoriteService> favoriteServiceProvider,
      a_2<AlertService> alertServiceProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider surfaces later,
    // when get() is called.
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
    // A null from providesPresenter throws here with this message rather than reaching the view.
    return c_2.checkNotNull(
        module.providesPresenter(
            realmProvider.get(),
            stationServiceProvider.get(),
            favoriteServiceProvider.get(),
            alertServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. The component uses this entry point.
   */
  public static b_2<HomeViewStationPresenter> create(
      HomeViewStationScreen.Module module,
      a_2<o> realmProvider,
      a_2<StationService> stationServiceProvider,
      a_2<FavoriteService> favoriteServiceProvider,
      a_2<AlertService> alertServiceProvider) {
    return new HomeViewStationScreen_Module_ProvidesPresenterFactory(
        module,
        realmProvider,
        stationServiceProvider,
        favoriteServiceProvider,
        alertServiceProvider);
  }
}
