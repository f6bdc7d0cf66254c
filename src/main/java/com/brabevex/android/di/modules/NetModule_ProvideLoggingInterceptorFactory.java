/*
 * get() runs NetModule.provideLoggingInterceptor on every call, so each caller gets its own
 * interceptor set to BASIC. create() is the static entry point the generated component uses.
 */
package com.brabevex.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

/** Provides HttpLoggingInterceptor through NetModule.provideLoggingInterceptor, as Dagger generates it. */
public final class NetModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvideLoggingInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetModule module) {
    return new NetModule_ProvideLoggingInterceptorFactory(module);
  }
}
