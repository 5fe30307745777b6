/*
 * Supplies a ReactiveBilling built by AppModule.providesBilling from a Context obtained through
 * its provider. Neither the Context nor the result is held here, so every get call repeats the
 * lookup and the module call.
 */
package io.bratavex.android.app;

import android.content.Context;

import com.github.lukaspili.reactivebilling.ReactiveBilling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesBillingFactory implements Factory<ReactiveBilling> {
  private final AppModule module;
  /**
   * The Context is resolved on each get rather than at construction, so it is fetched only when
   * billing is requested.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesBillingFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReactiveBilling get() {
    return Preconditions.checkNotNull(
        module.providesBilling(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactiveBilling> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesBillingFactory(module, contextProvider);
  }
}
