/*
 * Builds a PollingService from a context, a StationApi and three services: CityService,
 * StationService and AppStateService. The providers are stored without being called. Each get
 * reads all five, in constructor order, and returns a new PollingService. LocationService_Factory
 * takes a provider of this type, so a PollingService is needed whenever a LocationService is built
 * from that factory.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.Context;

import io.bratavex.api.StationApi;

import javax.inject.Provider;

public final class PollingService_Factory implements Factory<PollingService> {
  private final Provider<Context> contextProvider;
  private final Provider<StationApi> stationApiProvider;
  private final Provider<CityService> cityServiceProvider;
  private final Provider<StationService> stationServiceProvider;
  private final Provider<AppStateService> appStateServiceProvider;
  
  /**
   * With assertions off, a null provider is kept and the first get throws NullPointerException.
   */
  public PollingService_Factory(Provider<Context> contextProvider, Provider<StationApi> stationApiProvider, Provider<CityService> cityServiceProvider, Provider<StationService> stationServiceProvider, Provider<AppStateService> appStateServiceProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stationApiProvider != null;
    this.stationApiProvider = stationApiProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert appStateServiceProvider != null;
    this.appStateServiceProvider = appStateServiceProvider;
  }

  @Override
  public PollingService get() {  
    // A provider that throws stops the build before the constructor runs.
    return new PollingService(contextProvider.get(), stationApiProvider.get(), cityServiceProvider.get(), stationServiceProvider.get(), appStateServiceProvider.get());  }

  public static Factory<PollingService> create(Provider<Context> contextProvider, Provider<StationApi> stationApiProvider, Provider<CityService> cityServiceProvider, Provider<StationService> stationServiceProvider, Provider<AppStateService> appStateServiceProvider) {  
    return new PollingService_Factory(contextProvider, stationApiProvider, cityServiceProvider, stationServiceProvider, appStateServiceProvider);  }
}
