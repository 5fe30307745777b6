/*
 * Builds MemoryService on demand through a single shared enum constant.
 */
package io.bratavex.service;

import dagger.internal.Factory;

public enum MemoryService_Factory implements Factory<MemoryService> {
  INSTANCE;

  @Override
  public MemoryService get() {  
    // A new instance per call.
    return new MemoryService();  }

  public static Factory<MemoryService> create() {  
    return INSTANCE;  }
}
