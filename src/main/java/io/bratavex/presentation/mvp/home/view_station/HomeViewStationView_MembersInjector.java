package io.bratavex.presentation.mvp.home.view_station;

import dagger.MembersInjector;

import architect.commons.view.PresentedLinearLayout_MembersInjector;

/**
 * Injects HomeViewStationView. The presenter provider itself is passed to injectPresenter, not a presenter
 * taken from it.
 */
public final class HomeViewStationView_MembersInjector
    implements MembersInjector<HomeViewStationView> {
  private final javax.inject.Provider<HomeViewStationPresenter> presenterProvider;

  public HomeViewStationView_MembersInjector(javax.inject.Provider<HomeViewStationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeViewStationView> create(
      javax.inject.Provider<HomeViewStationPresenter> presenterProvider) {
    return new HomeViewStationView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeViewStationView instance) {
    // A null view is refused here, before injectPresenter is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresentedLinearLayout_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
