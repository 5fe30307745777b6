/*
 * Injects a SearchView by passing the view and its presenter provider to
 * PresentedFrameLayout_MembersInjector.injectPresenter. This class stores the provider and never
 * calls get() on it itself.
 */
package io.bratavex.presentation.mvp.search;

import dagger.MembersInjector;

import architect.commons.view.PresentedFrameLayout_MembersInjector;

public final class SearchView_MembersInjector implements MembersInjector<SearchView> {
  private final javax.inject.Provider<SearchPresenter> presenterProvider;

  public SearchView_MembersInjector(javax.inject.Provider<SearchPresenter> presenterProvider) {
    // The assert only checks the provider when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchView> create(javax.inject.Provider<SearchPresenter> presenterProvider) {
    return new SearchView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchView instance) {
    // A null view is rejected before delegating, so injectPresenter never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresentedFrameLayout_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
