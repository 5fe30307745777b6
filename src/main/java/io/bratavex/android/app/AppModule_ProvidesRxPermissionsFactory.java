/*
 * Supplies RxPermissions built by AppModule.providesRxPermissions from a Context taken from its
 * provider. It asks for the Context and calls the module again on every get.
 */
package io.bratavex.android.app;

import android.content.Context;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRxPermissionsFactory implements Factory<RxPermissions> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesRxPermissionsFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxPermissions get() {
    // Throws a NullPointerException with the message below if the module returns null, so
    // consumers never receive a null RxPermissions.
    return Preconditions.checkNotNull(
        module.providesRxPermissions(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesRxPermissionsFactory(module, contextProvider);
  }
}
