/*
 * Dagger factory that asks an AboutScreen.Module for its presenter on every get call. A null
 * result is rejected with a NullPointerException. The factory caches nothing, so each get calls
 * providesPresenter again.
 */
package io.bratavex.presentation.mvp.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutScreen_Module_ProvidesPresenterFactory implements Factory<AboutPresenter> {
  private final AboutScreen.Module module;

  public AboutScreen_Module_ProvidesPresenterFactory(AboutScreen.Module module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AboutPresenter get() {  
    return Preconditions.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutPresenter> create(AboutScreen.Module module) {  
    return new AboutScreen_Module_ProvidesPresenterFactory(module);
  }
}
