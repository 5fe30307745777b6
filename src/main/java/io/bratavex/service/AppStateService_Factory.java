/*
 * Builds AppStateService on demand through a single shared enum constant.
 */
package io.bratavex.service;

import dagger.internal.Factory;

public enum AppStateService_Factory implements Factory<AppStateService> {
  INSTANCE;

  @Override
  public AppStateService get() {  
    // A new instance per call.
    return new AppStateService();  }

  public static Factory<AppStateService> create() {  
    return INSTANCE;  }
}
