/*
 * Builds a DatabaseService from a CityService and a LocationService, resolving both through
 * Providers each time get is called rather than at construction.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseService_Factory implements Factory<DatabaseService> {
  private final Provider<CityService> cityServiceProvider;
  private final Provider<LocationService> locationServiceProvider;
  
  public DatabaseService_Factory(Provider<CityService> cityServiceProvider, Provider<LocationService> locationServiceProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get.
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public DatabaseService get() {  
    // Each call builds a new DatabaseService from freshly requested dependencies.
    return new DatabaseService(cityServiceProvider.get(), locationServiceProvider.get());  }

  public static Factory<DatabaseService> create(Provider<CityService> cityServiceProvider, Provider<LocationService> locationServiceProvider) {  
    return new DatabaseService_Factory(cityServiceProvider, locationServiceProvider);  }
}
