package io.bratavex.presentation.mvp.about;

import a.a_2;

import architect.a.b.b_2;

public final class AboutView_MembersInjector implements a_2<AboutView> {
  private final b.a.a_2<AboutPresenter> presenterProvider;

  public AboutView_MembersInjector(
      b.a.a_2<AboutPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a_2<AboutView> create(
      b.a.a_2<AboutPresenter> presenterProvider) {  
    return new AboutView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutView instance) {  
  // A null view is rejected before the provider is used.
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  // The provider itself is passed on, not a value taken from it.
  b_2.a(instance, presenterProvider);
  }
}
