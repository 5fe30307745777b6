package io.bratavex.presentation.mvp.about;

import a.a.b_2;
import a.a.c_2;

public final class AboutScreen_Module_ProvidesPresenterFactory implements b_2<AboutPresenter> {
  private final AboutScreen.Module module;

  public AboutScreen_Module_ProvidesPresenterFactory(AboutScreen.Module module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  /**
   * Each get() calls providesPresenter() again. This factory keeps no instance between calls.
   */
  @Override
  public AboutPresenter get() {  
    return c_2.checkNotNull(
        module.providesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AboutPresenter> create(AboutScreen.Module module) {  
    return new AboutScreen_Module_ProvidesPresenterFactory(module);
  }
}
