/*
 * Supplies SharedPreferences by fetching a Context from its provider and handing it to
 * AppModule.providesPreferences. Each get repeats both steps and checks the result for null before
 * returning it.
 */
package io.bratavex.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The module may not return null here. A null result throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providesPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesPreferencesFactory(module, contextProvider);
  }
}
