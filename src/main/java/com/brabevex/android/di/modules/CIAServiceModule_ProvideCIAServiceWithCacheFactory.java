package com.brabevex.android.di.modules;

import com.brabevex.android.cia.CiaService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Provides CiaService through CIAServiceModule.provideCIAServiceWithCache, as Dagger generates it. */
public final class CIAServiceModule_ProvideCIAServiceWithCacheFactory implements Factory<CiaService> {
  private final CIAServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public CIAServiceModule_ProvideCIAServiceWithCacheFactory(CIAServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CiaService get() {
    return Preconditions.checkNotNull(module.provideCIAServiceWithCache(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CiaService> create(CIAServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new CIAServiceModule_ProvideCIAServiceWithCacheFactory(module, retrofitProvider);
  }
}
