/*
 * Supplies an RxAppState built by AppModule.providesAppState from a Context taken from its
 * provider. Each get call asks for the Context again and invokes the module method again, so
 * sharing a single RxAppState needs scoping outside this class.
 */
package io.bratavex.android.app;

import android.content.Context;

import com.jenzz.appstate.RxAppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppStateFactory implements Factory<RxAppState> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAppStateFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxAppState get() {
    // A null result raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesAppState(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxAppState> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesAppStateFactory(module, contextProvider);
  }
}
