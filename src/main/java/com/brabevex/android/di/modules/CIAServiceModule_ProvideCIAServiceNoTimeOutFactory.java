package com.brabevex.android.di.modules;

import com.brabevex.android.cia.CiaService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Provides CiaService through CIAServiceModule.provideCIAServiceNoTimeOut, as Dagger generates it. */
public final class CIAServiceModule_ProvideCIAServiceNoTimeOutFactory implements Factory<CiaService> {
  private final CIAServiceModule module;
  private final Provider<Retrofit> retrofitProvider;

  public CIAServiceModule_ProvideCIAServiceNoTimeOutFactory(CIAServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CiaService get() {
    return Preconditions.checkNotNull(module.provideCIAServiceNoTimeOut(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CiaService> create(CIAServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new CIAServiceModule_ProvideCIAServiceNoTimeOutFactory(module, retrofitProvider);
  }
}
