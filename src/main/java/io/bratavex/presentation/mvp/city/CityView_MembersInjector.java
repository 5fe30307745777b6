/*
 * Fills the injectable fields of an already constructed CityView. The presenter goes through the
 * PresentedFrameLayout injector, and then cityService is assigned directly. Each injectMembers
 * call asks both providers anew, so whether views share a presenter depends on the provider passed
 * in.
 */
package io.bratavex.presentation.mvp.city;

import dagger.MembersInjector;

import architect.commons.view.PresentedFrameLayout_MembersInjector;

import javax.inject.Provider;

import io.bratavex.service.CityService;

public final class CityView_MembersInjector implements MembersInjector<CityView> {

  private final Provider<CityPresenter> presenterProvider;
  private final Provider<CityService> cityServiceProvider;

  public CityView_MembersInjector(
      Provider<CityPresenter> presenterProvider, 
      Provider<CityService> cityServiceProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  public static MembersInjector<CityView> create(
      Provider<CityPresenter> presenterProvider, Provider<CityService> cityServiceProvider) {  
    return new CityView_MembersInjector(presenterProvider, cityServiceProvider);
  }

  @Override
  public void injectMembers(CityView instance) {
    // A null view is rejected up front, before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is requested and set before the city service, so a failing presenter provider
    // leaves cityService unset.
    PresentedFrameLayout_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.cityService = cityServiceProvider.get();
  }
}
