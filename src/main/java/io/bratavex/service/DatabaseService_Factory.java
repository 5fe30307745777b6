package io.bratavex.service;

import a.a.b_2;

import b.a.a_2;

public final class DatabaseService_Factory implements b_2<DatabaseService> {
  private final a_2<CityService> cityServiceProvider;
  private final a_2<LocationService> locationServiceProvider;
  
  public DatabaseService_Factory(a_2<CityService> cityServiceProvider, a_2<LocationService> locationServiceProvider) {  
    // These null checks are asserts, so with assertions off a null is stored and only fails in
    // get().
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Builds a new DatabaseService per call, calling get() on both fields each time.
   */
  @Override
  public DatabaseService get() {  
    return new DatabaseService(cityServiceProvider.get(), locationServiceProvider.get());  }

  public static b_2<DatabaseService> create(a_2<CityService> cityServiceProvider, a_2<LocationService> locationServiceProvider) {  
    return new DatabaseService_Factory(cityServiceProvider, locationServiceProvider);  }
}
