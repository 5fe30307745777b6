/*
 * Builds a DonationService from SharedPreferences and a ReactiveBilling client, both taken from
 * Providers only when get runs. create and the constructor are interchangeable ways to obtain the
 * factory.
 */
package io.bratavex.service;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

import com.github.lukaspili.reactivebilling.ReactiveBilling;

public final class DonationService_Factory implements Factory<DonationService> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ReactiveBilling> billingProvider;
  
  public DonationService_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ReactiveBilling> billingProvider) {  
    // Null providers are rejected here only when assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
  }

  @Override
  public DonationService get() {  
    // Each call asks both providers again, so whether the dependencies are shared depends on how
    // those providers are scoped.
    return new DonationService(sharedPreferencesProvider.get(), billingProvider.get());  }

  public static Factory<DonationService> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ReactiveBilling> billingProvider) {  
    return new DonationService_Factory(sharedPreferencesProvider, billingProvider);  }
}
