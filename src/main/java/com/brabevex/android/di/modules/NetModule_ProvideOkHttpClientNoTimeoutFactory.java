/*
 * get() resolves a builder and a logging interceptor and hands them to
 * provideOkHttpClientNoTimeout. Each call returns a new client with all three timeouts set to
 * zero, meaning unlimited. create() is the static entry point the generated component uses.
 */
package com.brabevex.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/** Provides OkHttpClient through NetModule.provideOkHttpClientNoTimeout, as Dagger generates it. */
public final class NetModule_ProvideOkHttpClientNoTimeoutFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<OkHttpClient.Builder> builderProvider;
  /**
   * Resolved on every get(), so each client gets the interceptor instance that provider returns at
   * that moment.
   */
  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public NetModule_ProvideOkHttpClientNoTimeoutFactory(NetModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved left to right; a null from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideOkHttpClientNoTimeout(builderProvider.get(), loggingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
    return new NetModule_ProvideOkHttpClientNoTimeoutFactory(module, builderProvider, loggingProvider);
  }
}
