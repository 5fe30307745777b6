package io.bratavex.service;

import a.a.b_2;

import android.content.Context;

import b.a.a_2;

public final class UpdateService_Factory implements b_2<UpdateService> {
  private final a_2<Context> contextProvider;
  private final a_2<CityService> cityServiceProvider;
  private final a_2<LocationService> locationServiceProvider;
  
  public UpdateService_Factory(a_2<Context> contextProvider, a_2<CityService> cityServiceProvider, a_2<LocationService> locationServiceProvider) {  
    // These asserts run only with assertions enabled; otherwise a null is stored and fails on the
    // first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Each call builds a new UpdateService, fetching the context, city and location values anew.
   */
  @Override
  public UpdateService get() {  
    return new UpdateService(contextProvider.get(), cityServiceProvider.get(), locationServiceProvider.get());  }

  public static b_2<UpdateService> create(a_2<Context> contextProvider, a_2<CityService> cityServiceProvider, a_2<LocationService> locationServiceProvider) {  
    return new UpdateService_Factory(contextProvider, cityServiceProvider, locationServiceProvider);  }
}
