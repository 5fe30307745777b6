/*
 * Supplies CityPresenter instances by asking CityScreen.Module to build one from a CityService,
 * fetched from its provider on each get call. It caches nothing itself, so callers that need a
 * single shared presenter must wrap it, as DaggerCityScreen_Component does with DoubleCheck.
 */
package io.bratavex.presentation.mvp.city;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.bratavex.service.CityService;

/**
 * A {@link Factory} for methods annotated with <code>Provides</code>.
 */
public final class CityScreen_Module_ProvidesPresenterFactory implements Factory<CityPresenter> {

  private final CityScreen.Module module;
  private final Provider<CityService> cityServiceProvider;

  public CityScreen_Module_ProvidesPresenterFactory(
      CityScreen.Module module, 
      Provider<CityService> cityServiceProvider) {
    assert module != null;
    this.module = module;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  @Override
  public CityPresenter get() {
    // A null from providesPresenter fails here with a NullPointerException, so it never reaches an
    // injected view.
    return Preconditions.checkNotNull(
        module.providesPresenter(cityServiceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityPresenter> create(CityScreen.Module module, Provider<CityService> cityServiceProvider) {  
    return new CityScreen_Module_ProvidesPresenterFactory(module, cityServiceProvider);
  }
}
