/*
 * Adapts HomeModule.providePackageService to the Provider interface. DaggerHomeComponent obtains
 * it through create and passes it to the activity's members injector. Each get call fetches a
 * Retrofit from the stored provider, calls the module, and throws if the result is null.
 */
package com.brabevex.android.home.inject;

import com.brabevex.android.network.PackageApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeModule_ProvidePackageServiceFactory implements Factory<PackageApiService> {
  private final HomeModule module;
  private final Provider<Retrofit> retrofitProvider;

  public HomeModule_ProvidePackageServiceFactory(
      HomeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PackageApiService get() {
    return Preconditions.checkNotNull(
        module.providePackageService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageApiService> create(
      HomeModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeModule_ProvidePackageServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module directly with a ready Retrofit, bypassing both the provider and the non-null
   * check.
   */
  public static PackageApiService proxyProvidePackageService(
      HomeModule instance, Retrofit retrofit) {
    return instance.providePackageService(retrofit);
  }
}
