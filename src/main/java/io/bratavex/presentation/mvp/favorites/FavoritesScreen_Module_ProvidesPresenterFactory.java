/*
 * Builds a FavoritesPresenter by calling the module's providesPresenter with one value from each
 * of four service providers. Each get() fetches all four services and calls the module again, so
 * any reuse of a presenter has to come from a wrapper around this factory.
 */
package io.bratavex.presentation.mvp.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.bratavex.service.CityService;
import io.bratavex.service.FavoriteService;
import io.bratavex.service.PollingService;
import io.bratavex.service.TutorialService;

public final class FavoritesScreen_Module_ProvidesPresenterFactory implements Factory<FavoritesPresenter> {
  private final FavoritesScreen.Module module;

  private final Provider<PollingService> arg0Provider;

  private final Provider<FavoriteService> arg1Provider;

  private final Provider<CityService> arg2Provider;

  private final Provider<TutorialService> arg3Provider;

  public FavoritesScreen_Module_ProvidesPresenterFactory(
      FavoritesScreen.Module module,
      Provider<PollingService> arg0Provider,
      Provider<FavoriteService> arg1Provider,
      Provider<CityService> arg2Provider,
      Provider<TutorialService> arg3Provider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
    assert arg2Provider != null;
    this.arg2Provider = arg2Provider;
    assert arg3Provider != null;
    this.arg3Provider = arg3Provider;
  }

  /**
   * Java evaluates arguments left to right, so arg0 through arg3 are fetched in that order before
   * the module runs. A null presenter throws NullPointerException with this message.
   */
  @Override
  public FavoritesPresenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that does the same as the constructor, including its assertions.
   */
  public static Factory<FavoritesPresenter> create(
      FavoritesScreen.Module module,
      Provider<PollingService> arg0Provider,
      Provider<FavoriteService> arg1Provider,
      Provider<CityService> arg2Provider,
      Provider<TutorialService> arg3Provider) {
    return new FavoritesScreen_Module_ProvidesPresenterFactory(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }
}
