/*
 * Fills the two CiaService fields of an AddersVerificationMiddleWare from Dagger providers. Both
 * fields share one type, so they are told apart only by which provider feeds them: the first
 * provider sets ciaService, the second sets ciaServiceWithCache.
 */
package com.brabevex.android.onboarding.address;

import com.brabevex.android.cia.CiaService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddersVerificationMiddleWare_MembersInjector
    implements MembersInjector<AddersVerificationMiddleWare> {
  private final Provider<CiaService> ciaServiceProvider;

  private final Provider<CiaService> ciaServiceWithCacheProvider;

  public AddersVerificationMiddleWare_MembersInjector(
      Provider<CiaService> ciaServiceProvider,
      Provider<CiaService> ciaServiceWithCacheProvider) {
    this.ciaServiceProvider = ciaServiceProvider;
    this.ciaServiceWithCacheProvider = ciaServiceWithCacheProvider;
  }

  public static MembersInjector<AddersVerificationMiddleWare> create(
      Provider<CiaService> ciaServiceProvider,
      Provider<CiaService> ciaServiceWithCacheProvider) {
    return new AddersVerificationMiddleWare_MembersInjector(
        ciaServiceProvider, ciaServiceWithCacheProvider);
  }

  @Override
  public void injectMembers(AddersVerificationMiddleWare instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every injection; whether the instance gets shared or fresh
    // services depends on how each provider is bound.
    instance.ciaService = ciaServiceProvider.get();
    instance.ciaServiceWithCache = ciaServiceWithCacheProvider.get();
  }
}
