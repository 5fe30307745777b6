/*
 * Supplies a Realm by obtaining a RealmConfiguration from its provider and passing it to
 * AppModule.providesRealmMainThread. Both the configuration lookup and the module call happen on
 * each get, and nothing is cached here.
 */
package io.bratavex.android.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class AppModule_ProvidesRealmMainThreadFactory implements Factory<Realm> {
  private final AppModule module;
  private final Provider<RealmConfiguration> configurationProvider;

  public AppModule_ProvidesRealmMainThreadFactory(AppModule module, Provider<RealmConfiguration> configurationProvider) {
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Realm get() {
    // The configuration is resolved first, so a failure in its provider surfaces before the module
    // runs. A null Realm throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesRealmMainThread(configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(AppModule module, Provider<RealmConfiguration> configurationProvider) {
    return new AppModule_ProvidesRealmMainThreadFactory(module, configurationProvider);
  }
}
