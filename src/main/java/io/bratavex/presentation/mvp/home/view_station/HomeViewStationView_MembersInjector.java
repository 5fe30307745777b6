package io.bratavex.presentation.mvp.home.view_station;

import a.a_2;

import architect.a.b.d_2;

/**
 * Injects HomeViewStationView. The presenter provider itself is passed to d_2.a, not a presenter
 * taken from it.
 */
public final class HomeViewStationView_MembersInjector
    implements a_2<HomeViewStationView> {
  private final b.a.a_2<HomeViewStationPresenter> presenterProvider;

  public HomeViewStationView_MembersInjector(b.a.a_2<HomeViewStationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a_2<HomeViewStationView> create(
      b.a.a_2<HomeViewStationPresenter> presenterProvider) {
    return new HomeViewStationView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeViewStationView instance) {
    // A null view is refused here, before d_2.a is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    d_2.a(instance, presenterProvider);
  }
}
