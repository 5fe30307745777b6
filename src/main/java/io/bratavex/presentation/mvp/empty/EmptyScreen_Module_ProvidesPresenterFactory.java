/*
 * Supplies an EmptyPresenter on each get() by calling providesPresenter() on the module given at
 * creation, with no caching of its own; DoubleCheck in the component adds that.
 */
package io.bratavex.presentation.mvp.empty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmptyScreen_Module_ProvidesPresenterFactory implements Factory<EmptyPresenter> {
  private final EmptyScreen.Module module;

  public EmptyScreen_Module_ProvidesPresenterFactory(EmptyScreen.Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EmptyPresenter get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmptyPresenter> create(EmptyScreen.Module module) {
    return new EmptyScreen_Module_ProvidesPresenterFactory(module);
  }
}
