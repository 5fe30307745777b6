package io.bratavex.service;

import a.a.b_2;

public enum AppStateService_Factory implements b_2<AppStateService> {
  INSTANCE;

  /**
   * Returns a new AppStateService on each call; only the enum constant is shared.
   */
  @Override
  public AppStateService get() {  
    return new AppStateService();  }

  public static b_2<AppStateService> create() {  
    return INSTANCE;  }
}
