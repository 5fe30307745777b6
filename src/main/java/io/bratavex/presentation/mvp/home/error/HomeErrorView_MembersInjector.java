/*
 * Injects a HomeErrorView by passing a stored presenter provider to the PresentedFrameLayout
 * injector, so this class handles no fields of its own. One instance holds one provider and can
 * inject any number of views; with the component's DoubleCheck provider, all of those views get
 * the same presenter source.
 */
package io.bratavex.presentation.mvp.home.error;

import dagger.MembersInjector;

import architect.commons.view.PresentedFrameLayout_MembersInjector;

import javax.inject.Provider;

/**
 * Throws NullPointerException for a null view before anything else. It then hands
 * PresentedFrameLayout_MembersInjector.injectPresenter the provider itself, not a presenter already obtained.
 */
public final class HomeErrorView_MembersInjector implements MembersInjector<HomeErrorView> {
  private final Provider<HomeErrorPresenter> presenterProvider;

  public HomeErrorView_MembersInjector(Provider<HomeErrorPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is passed on to the
    // PresentedFrameLayout injector as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeErrorView> create(
      Provider<HomeErrorPresenter> presenterProvider) {
    return new HomeErrorView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeErrorView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresentedFrameLayout_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
