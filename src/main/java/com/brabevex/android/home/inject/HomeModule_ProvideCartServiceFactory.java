/*
 * Adapts HomeModule.provideCartService to the Provider interface. Each get call asks the stored
 * provider for a Retrofit, passes it to the module, and throws if the module returns null. create
 * is the factory entry point, and the proxy method calls the module directly.
 */
package com.brabevex.android.home.inject;

import com.brabevex.android.cart.CartService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeModule_ProvideCartServiceFactory implements Factory<CartService> {
    private final HomeModule module;
    private final Provider<Retrofit> retrofitProvider;

  public HomeModule_ProvideCartServiceFactory(
    HomeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartService get() {
    return Preconditions.checkNotNull(
        module.provideCartService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CartService> create(HomeModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeModule_ProvideCartServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module with a Retrofit the caller already holds, skipping the provider lookup and
   * the null check that get performs.
   */
  public static CartService proxyProvideCartService(HomeModule instance, Retrofit retrofit) {
    return instance.provideCartService(retrofit);
  }
}
