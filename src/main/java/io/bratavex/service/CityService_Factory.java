/*
 * Builds a CityService from a context, SharedPreferences, a Realm, its configuration and a
 * CityApi, each taken from a stored provider at the moment get is called. It takes no provider of
 * another service, while each of the other service factories in this package takes a CityService
 * provider. Every get produces a new CityService.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import io.bratavex.api.CityApi;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class CityService_Factory implements Factory<CityService> {
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Realm> realmProvider;
  private final Provider<RealmConfiguration> realmConfigurationProvider;
  private final Provider<CityApi> cityApiProvider;
  
  /**
   * Nulls are caught here only with assertions enabled; otherwise they surface on the first get.
   */
  public CityService_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<CityApi> cityApiProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert realmConfigurationProvider != null;
    this.realmConfigurationProvider = realmConfigurationProvider;
    assert cityApiProvider != null;
    this.cityApiProvider = cityApiProvider;
  }

  @Override
  public CityService get() {  
    // Argument order follows the CityService constructor; a provider that throws stops the build.
    return new CityService(contextProvider.get(), sharedPreferencesProvider.get(), realmProvider.get(), realmConfigurationProvider.get(), cityApiProvider.get());  }

  public static Factory<CityService> create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<CityApi> cityApiProvider) {  
    return new CityService_Factory(contextProvider, sharedPreferencesProvider, realmProvider, realmConfigurationProvider, cityApiProvider);  }
}
