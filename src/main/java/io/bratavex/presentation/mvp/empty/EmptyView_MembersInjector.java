package io.bratavex.presentation.mvp.empty;

import dagger.MembersInjector;

import architect.commons.view.PresentedLinearLayout_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmptyView_MembersInjector implements MembersInjector<EmptyView> {
  // Holds the provider itself rather than a presenter, so when the presenter is obtained is left
  // to PresentedLinearLayout_MembersInjector.injectPresenter.
  private final Provider<EmptyPresenter> presenterProvider;

  public EmptyView_MembersInjector(Provider<EmptyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmptyView> create(Provider<EmptyPresenter> presenterProvider) {
    return new EmptyView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmptyView instance) {
    // A null view is refused here with an explicit message before it reaches injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresentedLinearLayout_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
