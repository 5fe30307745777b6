/*
 * Creates TutorialService instances backed by SharedPreferences, which is fetched from its
 * Provider on every get call rather than once at construction.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class TutorialService_Factory implements Factory<TutorialService> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  
  public TutorialService_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {  
    // Checked only with assertions enabled; otherwise a null provider surfaces when get runs.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TutorialService get() {  
    return new TutorialService(sharedPreferencesProvider.get());  }

  public static Factory<TutorialService> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TutorialService_Factory(sharedPreferencesProvider);  }
}
