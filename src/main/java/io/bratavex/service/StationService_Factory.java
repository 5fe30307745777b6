/*
 * Builds a StationService from a Realm, its RealmConfiguration, SharedPreferences, a StationApi
 * and a CityService, each read from its provider at get time. The constructor only stores the
 * providers, and every get returns a new StationService. AlertService_Factory,
 * FavoriteService_Factory and PollingService_Factory each take a StationService provider, and this
 * factory in turn asks for a CityService on every get.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import io.bratavex.api.StationApi;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class StationService_Factory implements Factory<StationService> {
  private final Provider<Realm> realmProvider;
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<StationApi> stationApiProvider;
  private final Provider<CityService> cityServiceProvider;
  
  /**
   * Nulls are caught here only with assertions enabled; otherwise the first get throws.
   */
  public StationService_Factory(Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<StationApi> stationApiProvider, Provider<CityService> cityServiceProvider) {  
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert stationApiProvider != null;
    this.stationApiProvider = stationApiProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  @Override
  public StationService get() {  
    // The Realm is read first and the CityService last, matching the constructor's parameter
    // order.
    return new StationService(realmProvider.get(), realmConfigurationProvider.get(), sharedPreferencesProvider.get(), stationApiProvider.get(), cityServiceProvider.get());  }

  public static Factory<StationService> create(Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<StationApi> stationApiProvider, Provider<CityService> cityServiceProvider) {  
    return new StationService_Factory(realmProvider, realmConfigurationProvider, sharedPreferencesProvider, stationApiProvider, cityServiceProvider);  }
}
