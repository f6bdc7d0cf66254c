/*
 * Dagger member injector for RegistrationMiddleWare. It keeps one provider per injected field, and
 * injectMembers assigns each field from a fresh get() on its provider. create is a static factory
 * equivalent to calling the constructor.
 */
package com.brabevex.android.onboarding.registration;

import com.brabevex.android.cia.CiaService;
import com.brabevex.android.uploader.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationMiddleWare_MembersInjector implements MembersInjector<RegistrationMiddleWare> {
  /**
   * Two providers of the same CiaService type fill two distinct fields. Which binding each one
   * supplies depends on how the providers were built.
   */
  private final Provider<CiaService> networkServiceProvider;

  private final Provider<CiaService> ciaServiceWithCacheProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public RegistrationMiddleWare_MembersInjector(Provider<CiaService> networkServiceProvider,
      Provider<CiaService> ciaServiceWithCacheProvider,
      Provider<UploadManager> uploadManagerProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.ciaServiceWithCacheProvider = ciaServiceWithCacheProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<RegistrationMiddleWare> create(
      Provider<CiaService> networkServiceProvider,
      Provider<CiaService> ciaServiceWithCacheProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new RegistrationMiddleWare_MembersInjector(
        networkServiceProvider, ciaServiceWithCacheProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationMiddleWare instance) {
    // A null instance fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call to injectMembers calls get() on all three providers again, so the fields hold
    // whatever the providers return at that moment.
    instance.networkService = networkServiceProvider.get();
    instance.ciaServiceWithCache = ciaServiceWithCacheProvider.get();
    instance.uploadManager = uploadManagerProvider.get();
  }
}
