package io.bratavex.presentation.mvp.search;

import a.a_2;

import architect.a.b.b_2;

/**
 * Injects SearchView members from a SearchPresenter provider.
 */
public final class SearchView_MembersInjector implements a_2<SearchView> {
  private final b.a.a_2<SearchPresenter> presenterProvider;

  public SearchView_MembersInjector(b.a.a_2<SearchPresenter> presenterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider is kept and passed on at
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a_2<SearchView> create(b.a.a_2<SearchPresenter> presenterProvider) {
    return new SearchView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchView instance) {
    // Rejects a null view with an explicit message before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a presenter, so no presenter is created by this call.
    b_2.a(instance, presenterProvider);
  }
}
