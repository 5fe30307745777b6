/*
 * Creates a HomeErrorPresenter by calling the screen module's providesPresenter with a
 * StationService taken from a provider, and rejects a null result. Nothing is cached: each get()
 * asks the provider again and calls the module again, so single-instance behaviour has to come
 * from a wrapper such as the component's DoubleCheck.
 */
package io.bratavex.presentation.mvp.home.error;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.bratavex.service.StationService;

public final class HomeErrorScreen_Module_ProvidesPresenterFactory
    implements Factory<HomeErrorPresenter> {
  private final HomeErrorScreen.Module module;

  private final Provider<StationService> arg0Provider;

  public HomeErrorScreen_Module_ProvidesPresenterFactory(
      HomeErrorScreen.Module module, Provider<StationService> arg0Provider) {
    // Checked only when assertions are enabled; otherwise a null is stored and the first get()
    // fails with a NullPointerException.
    assert module != null;
    this.module = module;
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public HomeErrorPresenter get() {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesPresenter(arg0Provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeErrorPresenter> create(
      HomeErrorScreen.Module module, Provider<StationService> arg0Provider) {
    return new HomeErrorScreen_Module_ProvidesPresenterFactory(module, arg0Provider);
  }
}
