/*
 * Dagger member injector for EcontractActivity. It fills the single ciaService field from the
 * stored provider each time injectMembers runs, and create is a static shortcut for the
 * constructor.
 */
package com.brabevex.android.onboarding.registration.econtract;

import com.brabevex.android.cia.CiaService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcontractActivity_MembersInjector implements MembersInjector<EcontractActivity> {
  private final Provider<CiaService> ciaServiceProvider;

  public EcontractActivity_MembersInjector(Provider<CiaService> ciaServiceProvider) {
    this.ciaServiceProvider = ciaServiceProvider;
  }

  public static MembersInjector<EcontractActivity> create(Provider<CiaService> ciaServiceProvider) {
    return new EcontractActivity_MembersInjector(ciaServiceProvider);
  }

  @Override
  public void injectMembers(EcontractActivity instance) {
    // A null activity is rejected before the provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ciaService = ciaServiceProvider.get();
  }
}
