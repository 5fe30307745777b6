package io.bratavex.presentation.mvp.favorites;

import dagger.MembersInjector;

import architect.commons.view.PresentedFrameLayout_MembersInjector;

import javax.inject.Provider;

public final class FavoritesView_MembersInjector implements MembersInjector<FavoritesView> {
  private final Provider<FavoritesPresenter> presenterProvider;

  public FavoritesView_MembersInjector(Provider<FavoritesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoritesView> create(Provider<FavoritesPresenter> presenterProvider) {
    return new FavoritesView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavoritesView instance) {
    // Checks for null here, so the failure names injection instead of surfacing inside
    // PresentedFrameLayout_MembersInjector.injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider, not a presenter, so when and how often get() runs is left to
    // PresentedFrameLayout_MembersInjector.injectPresenter.
    PresentedFrameLayout_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
