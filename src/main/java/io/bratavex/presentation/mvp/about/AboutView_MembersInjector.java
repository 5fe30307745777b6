/*
 * Injects an AboutView by passing the view and the stored presenter provider to
 * PresentedFrameLayout_MembersInjector.injectPresenter; it sets no fields itself. A null view is
 * rejected before that hand-off.
 */
package io.bratavex.presentation.mvp.about;

import dagger.MembersInjector;

import architect.commons.view.PresentedFrameLayout_MembersInjector;

public final class AboutView_MembersInjector implements MembersInjector<AboutView> {
  private final javax.inject.Provider<AboutPresenter> presenterProvider;

  public AboutView_MembersInjector(
      javax.inject.Provider<AboutPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutView> create(
      javax.inject.Provider<AboutPresenter> presenterProvider) {  
    return new AboutView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutView instance) {  
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  PresentedFrameLayout_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
