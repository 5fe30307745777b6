/*
 * Builds a StationApi on demand. Each get pulls a Retrofit from its provider, passes it to
 * ApiModule.provideStationApi and returns the result, repeating both calls every time.
 */
package io.bratavex.android.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.bratavex.api.StationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideStationApiFactory implements Factory<StationApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideStationApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationApi get() {
    return Preconditions.checkNotNull(
        module.provideStationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. It takes the same module and Retrofit
   * provider and adds no extra checks.
   */
  public static Factory<StationApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideStationApiFactory(module, retrofitProvider);
  }
}
