/*
 * Fills a HomeView's presenter field from a provider supplied at creation.
 */
package io.bratavex.presentation.mvp.home;

import dagger.MembersInjector;

public final class HomeView_MembersInjector implements MembersInjector<HomeView> {
  private final javax.inject.Provider<HomePresenter> presenterProvider;

  public HomeView_MembersInjector(javax.inject.Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeView> create(javax.inject.Provider<HomePresenter> presenterProvider) {
    return new HomeView_MembersInjector(presenterProvider);
  }

  /**
   * Throws NullPointerException for a null view; otherwise writes the field directly, so
   * HomeView.presenter must stay visible to this package, and each call asks the provider again.
   */
  @Override
  public void injectMembers(HomeView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
