package io.bratavex.service;

import a.a.b_2;

import b.a.a_2;

import io.realm.o;

public final class SearchService_Factory implements b_2<SearchService> {
  private final a_2<o> realmProvider;
  private final a_2<StationService> stationServiceProvider;
  private final a_2<LocationService> locationServiceProvider;
  
  public SearchService_Factory(a_2<o> realmProvider, a_2<StationService> stationServiceProvider, a_2<LocationService> locationServiceProvider) {  
    // These asserts run only with assertions enabled; otherwise a null is stored and fails later
    // inside get().
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert stationServiceProvider != null;
    this.stationServiceProvider = stationServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Each call builds a new SearchService, calling get() on the realm, station and location fields
   * afresh.
   */
  @Override
  public SearchService get() {  
    return new SearchService(realmProvider.get(), stationServiceProvider.get(), locationServiceProvider.get());  }

  public static b_2<SearchService> create(a_2<o> realmProvider, a_2<StationService> stationServiceProvider, a_2<LocationService> locationServiceProvider) {  
    return new SearchService_Factory(realmProvider, stationServiceProvider, locationServiceProvider);  }
}
