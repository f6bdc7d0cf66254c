/*
 * get() first resolves the Application and then passes it to NetModule.provideOkHttpCache, so
 * every call creates a new Cache object on the same onboarding-http directory.
 */
package com.brabevex.android.di.modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

/** Provides Cache through NetModule.provideOkHttpCache, as Dagger generates it. */
public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;
  /**
   * A Provider rather than the Application itself, so resolution waits until get() runs.
   */
  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpCacheFactory(NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Throws NullPointerException with the given message if provideOkHttpCache returns null.
    return Preconditions.checkNotNull(module.provideOkHttpCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }
}
