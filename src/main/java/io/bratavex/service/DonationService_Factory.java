package io.bratavex.service;

import a.a.b_2;

import android.content.SharedPreferences;

import b.a.a_2;

import com.github.lukaspili.reactivebilling.c_2;

public final class DonationService_Factory implements b_2<DonationService> {
  private final a_2<SharedPreferences> sharedPreferencesProvider;
  private final a_2<c_2> billingProvider;
  
  public DonationService_Factory(a_2<SharedPreferences> sharedPreferencesProvider, a_2<c_2> billingProvider) {  
    // These are assert-only checks: with assertions disabled a null is kept and throws a
    // NullPointerException in get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
  }

  /**
   * Each call builds a new DonationService from whatever both fields return at that moment.
   */
  @Override
  public DonationService get() {  
    return new DonationService(sharedPreferencesProvider.get(), billingProvider.get());  }

  public static b_2<DonationService> create(a_2<SharedPreferences> sharedPreferencesProvider, a_2<c_2> billingProvider) {  
    return new DonationService_Factory(sharedPreferencesProvider, billingProvider);  }
}
