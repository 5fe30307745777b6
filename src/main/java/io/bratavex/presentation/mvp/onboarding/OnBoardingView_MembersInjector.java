/*
 * Fills an OnBoardingView by passing the view and the presenter provider to the
 * PresentedFrameLayout injector. That injector performs the actual presenter assignment for the
 * base class.
 */
package io.bratavex.presentation.mvp.onboarding;

import dagger.MembersInjector;

import architect.commons.view.PresentedFrameLayout_MembersInjector;

public final class OnBoardingView_MembersInjector implements MembersInjector<OnBoardingView> {
  private final javax.inject.Provider<OnBoardingPresenter> presenterProvider;

  public OnBoardingView_MembersInjector(javax.inject.Provider<OnBoardingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingView> create(javax.inject.Provider<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingView_MembersInjector(presenterProvider);
  }

  /**
   * Rejects a null view up front. It passes the provider itself, not a resolved presenter, so the
   * base injector decides when get() is called.
   */
  @Override
  public void injectMembers(OnBoardingView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresentedFrameLayout_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
