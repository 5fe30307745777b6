/*
 * Builds a SearchService from a Realm, a StationService and a LocationService, pulling each from
 * its Provider only when get is called. Every call constructs a new SearchService around whatever
 * those providers return.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.realm.Realm;

public final class SearchService_Factory implements Factory<SearchService> {
  private final Provider<Realm> realmProvider;
  private final Provider<StationService> stationServiceProvider;
  private final Provider<LocationService> locationServiceProvider;
  
  public SearchService_Factory(Provider<Realm> realmProvider, Provider<StationService> stationServiceProvider, Provider<LocationService> locationServiceProvider) {  
    // Each provider is null-checked only when assertions are enabled, before being stored.
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public SearchService get() {  
    // Argument order must match the SearchService constructor: realm, station service, then
    // location service.
    return new SearchService(realmProvider.get(), stationServiceProvider.get(), locationServiceProvider.get());  }

  public static Factory<SearchService> create(Provider<Realm> realmProvider, Provider<StationService> stationServiceProvider, Provider<LocationService> locationServiceProvider) {  
    return new SearchService_Factory(realmProvider, stationServiceProvider, locationServiceProvider);  }
}
