package io.bratavex.presentation.mvp.home;

import a.a_2;

/**
 * Fills HomeView's presenter field. The field is assigned directly, so it must stay visible within
 * this package.
 */
public final class HomeView_MembersInjector implements a_2<HomeView> {
  private final b.a.a_2<HomePresenter> presenterProvider;

  public HomeView_MembersInjector(b.a.a_2<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a_2<HomeView> create(b.a.a_2<HomePresenter> presenterProvider) {
    return new HomeView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeView instance) {
    // A null view is rejected before the provider is touched, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
