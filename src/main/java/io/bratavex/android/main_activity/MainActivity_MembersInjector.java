/*
 * Fills four fields of a MainActivity from Dagger providers. The constructor, or create, stores
 * one provider per field. injectMembers then calls each provider's get once per injection and
 * assigns the result straight to the activity's field. Those fields must therefore be visible to
 * this package, and injection has to run before the activity reads them.
 */
package io.bratavex.android.main_activity;

import dagger.MembersInjector;

import io.bratavex.dev.DevAccessPoint;
import io.bratavex.service.AppStateService;
import io.bratavex.service.OnBoardingService;
import io.bratavex.service.UpdateService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final javax.inject.Provider<OnBoardingService> onBoardingServiceProvider;
  private final javax.inject.Provider<DevAccessPoint> devAccessProvider;
  private final javax.inject.Provider<UpdateService> updateServiceProvider;
  private final javax.inject.Provider<AppStateService> appStateServiceProvider;

  public MainActivity_MembersInjector(
      javax.inject.Provider<OnBoardingService> onBoardingServiceProvider,
      javax.inject.Provider<DevAccessPoint> devAccessProvider,
      javax.inject.Provider<UpdateService> updateServiceProvider,
      javax.inject.Provider<AppStateService> appStateServiceProvider) {  
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // here and fails later with a NullPointerException inside injectMembers.
    assert onBoardingServiceProvider != null;
    this.onBoardingServiceProvider = onBoardingServiceProvider;
    assert devAccessProvider != null;
    this.devAccessProvider = devAccessProvider;
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
    assert appStateServiceProvider != null;
    this.appStateServiceProvider = appStateServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<OnBoardingService> onBoardingServiceProvider,
      javax.inject.Provider<DevAccessPoint> devAccessProvider,
      javax.inject.Provider<UpdateService> updateServiceProvider,
      javax.inject.Provider<AppStateService> appStateServiceProvider) {  
    return new MainActivity_MembersInjector(onBoardingServiceProvider, devAccessProvider, updateServiceProvider, appStateServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
  // Checks for null explicitly, so the failure names its cause instead of surfacing at the first
  // field assignment.
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // Whether get returns a fresh or shared instance depends on how the provider is scoped; the
  // activity keeps whatever comes back.
  instance.onBoardingService = onBoardingServiceProvider.get();
  instance.devAccess = devAccessProvider.get();
  instance.updateService = updateServiceProvider.get();
  instance.appStateService = appStateServiceProvider.get();
  }
}
