package io.bratavex.dev;

import a.a.b_2;
import a.a.c_2;

public final class DevModule_ProvideDevAccessPointFactory implements b_2<DevAccessPoint> {
  private final DevModule module;

  public DevModule_ProvideDevAccessPointFactory(DevModule module) {  
    // This check is active only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module on every get(). This factory caches nothing between calls.
   */
  @Override
  public DevAccessPoint get() {  
    return c_2.checkNotNull(
        module.provideDevAccessPoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<DevAccessPoint> create(DevModule module) {  
    return new DevModule_ProvideDevAccessPointFactory(module);
  }
}
