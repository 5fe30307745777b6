/*
 * Dagger factory for DonatePresenter. Each get takes a ReactiveBilling and a DonationService from
 * its providers and passes them to DonateScreen.Module.providesPresenter. It holds only the module
 * and the two providers, so every get makes a fresh module call, and a null return fails with a
 * NullPointerException.
 */
package io.bratavex.presentation.mvp.about.donate;

import com.github.lukaspili.reactivebilling.ReactiveBilling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.bratavex.service.DonationService;

/**
 * A {@link Factory} for methods annotated with <code>Provides</code>.
 */
public final class DonateScreen_Module_ProvidesPresenterFactory implements Factory<DonatePresenter> {

  private final DonateScreen.Module module;
  private final Provider<ReactiveBilling> reactiveBillingProvider;
  private final Provider<DonationService> donationServiceProvider;

  public DonateScreen_Module_ProvidesPresenterFactory(
      DonateScreen.Module module,
      Provider<ReactiveBilling> reactiveBillingProvider,
      Provider<DonationService> donationServiceProvider) {
    // These asserts run only when Java assertions are enabled, so they are not a guaranteed null
    // check.
    assert module != null;
    this.module = module;
    assert reactiveBillingProvider != null;
    this.reactiveBillingProvider = reactiveBillingProvider;
    assert donationServiceProvider != null;
    this.donationServiceProvider = donationServiceProvider;
  }

  @Override
  public DonatePresenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(reactiveBillingProvider.get(), donationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DonatePresenter> create(
      DonateScreen.Module module,
      Provider<ReactiveBilling> reactiveBillingProvider,
      Provider<DonationService> donationServiceProvider) {
    return new DonateScreen_Module_ProvidesPresenterFactory(module, reactiveBillingProvider, donationServiceProvider);
  }
}
