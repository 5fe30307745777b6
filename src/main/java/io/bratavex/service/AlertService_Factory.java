/*
 * Builds an AlertService from six providers: context, Realm, Realm configuration, station API,
 * StationService and CityService. The constructor stores the providers without calling them. Each
 * get asks all six again and passes their values to a new AlertService, so any sharing of
 * instances rests on the providers, not on this class. The static create is the same as calling
 * the constructor.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.Context;

import io.bratavex.api.StationApi;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class AlertService_Factory implements Factory<AlertService> {
  private final Provider<Context> contextProvider;
  private final Provider<Realm> realmProvider;
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<StationApi> stationApiProvider;
  private final Provider<StationService> stationServiceProvider;
  private final Provider<CityService> cityServiceProvider;
  
  /**
   * Each assert catches a null provider only when assertions are enabled; with them off the null
   * is kept and the first get throws NullPointerException.
   */
  public AlertService_Factory(Provider<Context> contextProvider, Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<StationApi> stationApiProvider, Provider<StationService> stationServiceProvider, Provider<CityService> cityServiceProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert stationApiProvider != null;
    this.stationApiProvider = stationApiProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  @Override
  public AlertService get() {  
    // The providers are read left to right before the constructor runs, so one that throws stops
    // the build.
    return new AlertService(contextProvider.get(), realmProvider.get(), realmConfigurationProvider.get(), stationApiProvider.get(), stationServiceProvider.get(), cityServiceProvider.get());  }

  public static Factory<AlertService> create(Provider<Context> contextProvider, Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<StationApi> stationApiProvider, Provider<StationService> stationServiceProvider, Provider<CityService> cityServiceProvider) {  
    return new AlertService_Factory(contextProvider, realmProvider, realmConfigurationProvider, stationApiProvider, stationServiceProvider, cityServiceProvider);  }
}
