/*
 * Supplies the HttpLoggingInterceptor made by ApiModule.provideOkHttpLoggingInterceptor, which
 * needs no inputs, and calls the module afresh on each get.
 */
package io.bratavex.android.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideOkHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpLoggingInterceptorFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // A null from the module becomes a NullPointerException here, so it is never passed to whoever
    // requested the interceptor.
    return Preconditions.checkNotNull(
        module.provideOkHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(ApiModule module) {
    return new ApiModule_ProvideOkHttpLoggingInterceptorFactory(module);
  }
}
