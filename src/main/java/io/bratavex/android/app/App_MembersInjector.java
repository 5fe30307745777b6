/*
 * Fills the devAccess and appState fields of an existing App instance from two providers.
 * injectMembers must receive a non-null App. It sets devAccess first and appState second, drawing
 * a fresh value from each provider on every call.
 */
package io.bratavex.android.app;

import com.jenzz.appstate.RxAppState;

import dagger.MembersInjector;

import io.bratavex.dev.DevAccessPoint;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DevAccessPoint> devAccessProvider;
  private final Provider<RxAppState> appStateProvider;

  public App_MembersInjector(
      Provider<DevAccessPoint> devAccessProvider,
      Provider<RxAppState> appStateProvider) {
    assert devAccessProvider != null;
    this.devAccessProvider = devAccessProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  public static MembersInjector<App> create(
      Provider<DevAccessPoint> devAccessProvider,
      Provider<RxAppState> appStateProvider) {
    return new App_MembersInjector(devAccessProvider, appStateProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Fails fast with a NullPointerException rather than letting the field writes below fail on a
    // null reference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.devAccess = devAccessProvider.get();
    instance.appState = appStateProvider.get();
  }
}
