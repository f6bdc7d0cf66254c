/*
 * Dagger members injector that fills the fields of an existing OnBoardHomeMiddleWare from three
 * providers: a plain CiaService, a cached CiaService and an UploadManager. The static create
 * factory builds it from those providers, and injectMembers has to run before the middleware reads
 * its fields.
 */
package com.brabevex.android.onboarding.onboardinghome;

import com.brabevex.android.cia.CiaService;
import com.brabevex.android.uploader.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardHomeMiddleWare_MembersInjector implements MembersInjector<OnBoardHomeMiddleWare> {
  private final Provider<CiaService> ciaServiceProvider;

  /**
   * Same type as ciaServiceProvider, so the two are told apart only by their position in the
   * constructor and in create.
   */
  private final Provider<CiaService> ciaServiceWithCacheProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public OnBoardHomeMiddleWare_MembersInjector(Provider<CiaService> ciaServiceProvider,
      Provider<CiaService> ciaServiceWithCacheProvider,
      Provider<UploadManager> uploadManagerProvider) {
    this.ciaServiceProvider = ciaServiceProvider;
    this.ciaServiceWithCacheProvider = ciaServiceWithCacheProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<OnBoardHomeMiddleWare> create(
      Provider<CiaService> ciaServiceProvider, Provider<CiaService> ciaServiceWithCacheProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new OnBoardHomeMiddleWare_MembersInjector(ciaServiceProvider, ciaServiceWithCacheProvider, uploadManagerProvider);

  }

  @Override
  public void injectMembers(OnBoardHomeMiddleWare instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared or fresh depends on each
    // provider.
    instance.ciaService = ciaServiceProvider.get();
    instance.ciaServiceWithCache = ciaServiceWithCacheProvider.get();
    instance.uploadManager = uploadManagerProvider.get();
  }
}
