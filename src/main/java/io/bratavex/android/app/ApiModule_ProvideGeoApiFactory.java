/*
 * Builds a GeoApi on demand by taking a Retrofit from its provider and passing it to
 * ApiModule.provideGeoApi. Every get call repeats both steps, so any reuse depends on how the
 * Retrofit provider and the caller are scoped.
 */
package io.bratavex.android.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.bratavex.api.GeoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGeoApiFactory implements Factory<GeoApi> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGeoApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // This check runs only when assertions are enabled. Otherwise a null module goes unnoticed
    // until the first get call.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeoApi get() {
    return Preconditions.checkNotNull(
        module.provideGeoApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGeoApiFactory(module, retrofitProvider);
  }
}
