/*
 * Builds an UpdateService from an Android Context, a CityService and a LocationService. The three
 * providers are stored at construction, and each is queried anew whenever get is called, which
 * returns a new UpdateService every time; create simply wraps the constructor.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class UpdateService_Factory implements Factory<UpdateService> {
  private final Provider<Context> contextProvider;
  private final Provider<CityService> cityServiceProvider;
  private final Provider<LocationService> locationServiceProvider;
  
  public UpdateService_Factory(Provider<Context> contextProvider, Provider<CityService> cityServiceProvider, Provider<LocationService> locationServiceProvider) {  
    // Null checks rely on Java assertions being enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public UpdateService get() {  
    // Values follow constructor order: context, city service, location service.
    return new UpdateService(contextProvider.get(), cityServiceProvider.get(), locationServiceProvider.get());  }

  public static Factory<UpdateService> create(Provider<Context> contextProvider, Provider<CityService> cityServiceProvider, Provider<LocationService> locationServiceProvider) {  
    return new UpdateService_Factory(contextProvider, cityServiceProvider, locationServiceProvider);  }
}
