/*
 * Hands out a SearchPresenter built by SearchScreen.Module.providesPresenter, passing it the
 * current SearchService and LocationService from the two stored providers. The constructor only
 * stores its arguments, so neither service is requested until get runs, and each get repeats the
 * request.
 */
package io.bratavex.presentation.mvp.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.bratavex.service.LocationService;
import io.bratavex.service.SearchService;

/**
 * A {@link Factory} for methods annotated with <code>Provides</code>.
 */
public final class SearchScreen_Module_ProvidesPresenterFactory implements Factory<SearchPresenter> {

  private final SearchScreen.Module module;
  private final Provider<SearchService> searchServiceProvider;
  private final Provider<LocationService> locationServiceProvider;

  /**
   * The asserts reject nulls only when assertions are enabled; otherwise a null is stored and
   * fails on the first get.
   */
  public SearchScreen_Module_ProvidesPresenterFactory(
      SearchScreen.Module module,
      Provider<SearchService> searchServiceProvider,
      Provider<LocationService> locationServiceProvider) {
    assert module != null;
    this.module = module;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public SearchPresenter get() {
    // A null from providesPresenter is turned into a NullPointerException with the message below
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.providesPresenter(searchServiceProvider.get(), locationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresenter> create(
      SearchScreen.Module module,
      Provider<SearchService> searchServiceProvider,
      Provider<LocationService> locationServiceProvider) {
    return new SearchScreen_Module_ProvidesPresenterFactory(module, searchServiceProvider, locationServiceProvider);
  }
}
