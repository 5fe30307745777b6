package io.bratavex.presentation.mvp.onboarding;

import a.a_2;

import architect.a.b.b_2;

/**
 * Injects an OnBoardingView's members using the presenter provider it was created with.
 */
public final class OnBoardingView_MembersInjector implements a_2<OnBoardingView> {
  private final b.a.a_2<OnBoardingPresenter> presenterProvider;

  public OnBoardingView_MembersInjector(b.a.a_2<OnBoardingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a_2<OnBoardingView> create(b.a.a_2<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingView instance) {
    // Rejects a null view before anything is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself. No presenter is obtained in this method.
    b_2.a(instance, presenterProvider);
  }
}
