/*
 * get() asks the held NetModule for a builder on every call and keeps nothing between calls.
 * create() is the static entry point the generated component uses.
 */
package com.brabevex.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/** Provides OkHttpClient.Builder through NetModule.getOkHttpClientBuilder, as Dagger generates it. */
public final class NetModule_GetOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  public NetModule_GetOkHttpClientBuilderFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call returns a new Builder from a freshly built auth client; checkNotNull throws
    // NullPointerException with this text on null.
    return Preconditions.checkNotNull(module.getOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetModule module) {
    return new NetModule_GetOkHttpClientBuilderFactory(module);
  }
}
