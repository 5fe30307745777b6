/*
 * Builds a CityApi on demand. Each get call fetches a Retrofit from its provider and passes it to
 * ApiModule.provideCityApi, then returns that result without caching it.
 */
package io.bratavex.android.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.bratavex.api.CityApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCityApiFactory implements Factory<CityApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCityApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CityApi get() {
    // If the module returns null, this throws a NullPointerException carrying the message below
    // instead of handing out a null dependency.
    return Preconditions.checkNotNull(
        module.provideCityApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCityApiFactory(module, retrofitProvider);
  }
}
