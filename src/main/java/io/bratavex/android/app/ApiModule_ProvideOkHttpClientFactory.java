/*
 * Produces an OkHttpClient by fetching an HttpLoggingInterceptor from its provider and passing it
 * to ApiModule.provideOkHttpClient. The interceptor provider is asked again on every get, so
 * whether clients share one interceptor depends on that provider's scoping.
 */
package io.bratavex.android.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is obtained before the module method runs. A null client from the module
    // raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }
}
