/*
 * Dagger factory that hands each get call to DevModule.provideDevAccessPoint. A null result
 * becomes a NullPointerException with a descriptive message. The factory holds one module for its
 * whole lifetime and caches nothing itself.
 */
package io.bratavex.dev;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DevModule_ProvideDevAccessPointFactory implements Factory<DevAccessPoint> {
  private final DevModule module;

  public DevModule_ProvideDevAccessPointFactory(DevModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DevAccessPoint get() {  
    return Preconditions.checkNotNull(
        module.provideDevAccessPoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DevAccessPoint> create(DevModule module) {  
    return new DevModule_ProvideDevAccessPointFactory(module);
  }
}
