/*
 * get() resolves four inputs and passes them to NetModule.provideOkHttpClientWithCache, which
 * builds a client that keeps responses in the supplied Cache and logs through the interceptor. The
 * Application is resolved and passed along even though the module method does not use it. create()
 * is the static entry point the generated component uses.
 */
package com.brabevex.android.di.modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/** Provides OkHttpClient through NetModule.provideOkHttpClientWithCache, as Dagger generates it. */
public final class NetModule_ProvideOkHttpClientWithCacheFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<OkHttpClient.Builder> builderProvider;
  /**
   * Whether clients share one Cache depends on what this provider returns; the module's own cache
   * provider makes a new Cache object per call.
   */
  private final Provider<Cache> cacheProvider;
  private final Provider<HttpLoggingInterceptor> loggingProvider;
  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpClientWithCacheFactory(NetModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.cacheProvider = cacheProvider;
    this.loggingProvider = loggingProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java resolves the providers in argument order: builder, cache, logging, application. A null
    // from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOkHttpClientWithCache(builderProvider.get(), cacheProvider.get(), loggingProvider.get(), applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingProvider, Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpClientWithCacheFactory(module, builderProvider, cacheProvider, loggingProvider, applicationProvider);
  }
}
