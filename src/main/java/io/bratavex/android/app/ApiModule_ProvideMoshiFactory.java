/*
 * Hands out the Moshi instance produced by ApiModule.provideMoshi, which takes no inputs. Each get
 * call invokes the module method again.
 */
package io.bratavex.android.app;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final ApiModule module;

  public ApiModule_ProvideMoshiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Moshi get() {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create(ApiModule module) {
    return new ApiModule_ProvideMoshiFactory(module);
  }
}
