/*
 * Dagger factory for OnBoardingService. On each get it pulls a Context, the SharedPreferences and
 * a CityService from its three providers and passes them, in that order, to
 * ServiceModule.provideOnBoardingService. Nothing is cached here, so every get makes a new module
 * call, and a null result is turned into a NullPointerException.
 */
package io.bratavex.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.bratavex.service.CityService;
import io.bratavex.service.OnBoardingService;

import javax.inject.Provider;

public final class ServiceModule_ProvideOnBoardingServiceFactory implements Factory<OnBoardingService> {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<CityService> cityServiceProvider;

  /**
   * The asserts check the arguments only when Java assertions are enabled; otherwise a null
   * provider goes unnoticed until get dereferences it.
   */
  public ServiceModule_ProvideOnBoardingServiceFactory(ServiceModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CityService> cityServiceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  @Override
  public OnBoardingService get() {
    return Preconditions.checkNotNull(
        module.provideOnBoardingService(contextProvider.get(), sharedPreferencesProvider.get(), cityServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingService> create(ServiceModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CityService> cityServiceProvider) {
    return new ServiceModule_ProvideOnBoardingServiceFactory(module, contextProvider, sharedPreferencesProvider, cityServiceProvider);
  }
}
