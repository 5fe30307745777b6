/*
 * Builds a LocationService from a context, SharedPreferences, a GeoApi, a CityService and a
 * PollingService, reading each provider only when get runs. Every get yields a new
 * LocationService. PollingService_Factory itself takes a CityService provider, so when the
 * providers are backed by the factories in this package, one get can ask for a CityService twice:
 * once directly and once for the PollingService.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import io.bratavex.api.GeoApi;

import javax.inject.Provider;

public final class LocationService_Factory implements Factory<LocationService> {
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<GeoApi> geoApiProvider;
  private final Provider<CityService> cityServiceProvider;
  private final Provider<PollingService> pollingServiceProvider;
  
  /**
   * The asserts guard against null providers only when assertions are enabled.
   */
  public LocationService_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GeoApi> geoApiProvider, Provider<CityService> cityServiceProvider, Provider<PollingService> pollingServiceProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert geoApiProvider != null;
    this.geoApiProvider = geoApiProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert pollingServiceProvider != null;
    this.pollingServiceProvider = pollingServiceProvider;
  }

  @Override
  public LocationService get() {  
    return new LocationService(contextProvider.get(), sharedPreferencesProvider.get(), geoApiProvider.get(), cityServiceProvider.get(), pollingServiceProvider.get());  }

  public static Factory<LocationService> create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GeoApi> geoApiProvider, Provider<CityService> cityServiceProvider, Provider<PollingService> pollingServiceProvider) {  
    return new LocationService_Factory(contextProvider, sharedPreferencesProvider, geoApiProvider, cityServiceProvider, pollingServiceProvider);  }
}
