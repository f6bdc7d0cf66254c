/*
 * get() resolves Gson, an OkHttpClient and a base URL, then calls provideRetrofitWithoutTimeout.
 * That method builds a Retrofit with the shared helper, so the timeouts are whatever the passed-in
 * client carries. create() is the static entry point the generated component uses.
 */
package com.brabevex.android.di.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Provides Retrofit through NetModule.provideRetrofitWithoutTimeout, as Dagger generates it. */
public final class NetModule_ProvideRetrofitWithoutTimeoutFactory implements Factory<Retrofit> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> clientProvider;
  /**
   * The base URL is a plain String binding; the factory passes it through with no check of its
   * own.
   */
  private final Provider<String> baseUrlProvider;

  public NetModule_ProvideRetrofitWithoutTimeoutFactory(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Providers resolve left to right; an invalid URL fails inside Retrofit.Builder, and a null
    // from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideRetrofitWithoutTimeout(gsonProvider.get(), clientProvider.get(), baseUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new NetModule_ProvideRetrofitWithoutTimeoutFactory(module, gsonProvider, clientProvider, baseUrlProvider);
  }
}
