/*
 * Supplies the RealmConfiguration created by AppModule.providesRealmConfiguration, which takes no
 * inputs. The module is called again on each get, and nothing is cached in this class.
 */
package io.bratavex.android.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

public final class AppModule_ProvidesRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final AppModule module;

  public AppModule_ProvidesRealmConfigurationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    // A null configuration is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesRealmConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create(AppModule module) {
    return new AppModule_ProvidesRealmConfigurationFactory(module);
  }
}
