/*
 * Builds a FavoriteService from a Realm, SharedPreferences and three services: StationService,
 * CityService and LocationService. The providers are stored unread and queried again on every get,
 * which returns a new FavoriteService. Among the service factories it alone asks for a
 * LocationService, so when these providers are backed by the factories in this package, one get
 * may also build a LocationService and, through that factory, a PollingService.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import io.realm.Realm;

import javax.inject.Provider;

public final class FavoriteService_Factory implements Factory<FavoriteService> {
  private final Provider<Realm> realmProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<StationService> stationServiceProvider;
  private final Provider<CityService> cityServiceProvider;
  private final Provider<LocationService> locationServiceProvider;
  
  /**
   * Null providers are rejected only with assertions enabled; otherwise the first get throws.
   */
  public FavoriteService_Factory(Provider<Realm> realmProvider, Provider<SharedPreferences> preferencesProvider, Provider<StationService> stationServiceProvider, Provider<CityService> cityServiceProvider, Provider<LocationService> locationServiceProvider) {  
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public FavoriteService get() {  
    // The five providers are read in argument order before the constructor runs.
    return new FavoriteService(realmProvider.get(), preferencesProvider.get(), stationServiceProvider.get(), cityServiceProvider.get(), locationServiceProvider.get());  }

  public static Factory<FavoriteService> create(Provider<Realm> realmProvider, Provider<SharedPreferences> preferencesProvider, Provider<StationService> stationServiceProvider, Provider<CityService> cityServiceProvider, Provider<LocationService> locationServiceProvider) {  
    return new FavoriteService_Factory(realmProvider, preferencesProvider, stationServiceProvider, cityServiceProvider, locationServiceProvider);  }
}
