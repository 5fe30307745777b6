package io.bratavex.service;

import a.a.b_2;

public enum MemoryService_Factory implements b_2<MemoryService> {
  INSTANCE;

  /**
   * Returns a new MemoryService on each call; only the enum constant is shared.
   */
  @Override
  public MemoryService get() {  
    return new MemoryService();  }

  public static b_2<MemoryService> create() {  
    return INSTANCE;  }
}
