package io.bratavex.service;

import a.a.b_2;

import android.content.SharedPreferences;

import b.a.a_2;

public final class TutorialService_Factory implements b_2<TutorialService> {
  private final a_2<SharedPreferences> sharedPreferencesProvider;
  
  public TutorialService_Factory(a_2<SharedPreferences> sharedPreferencesProvider) {  
    // This is checked only with assertions enabled; otherwise a null fails later in get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Builds a new TutorialService on every call.
   */
  @Override
  public TutorialService get() {  
    return new TutorialService(sharedPreferencesProvider.get());  }

  public static b_2<TutorialService> create(a_2<SharedPreferences> sharedPreferencesProvider) {  
    return new TutorialService_Factory(sharedPreferencesProvider);  }
}
