/*
 * Turns a Retrofit instance into the package and cart API clients by letting Retrofit create
 * implementations of those interfaces.
 */
package com.brabevex.android.home.inject;

import com.brabevex.android.network.PackageApiService;
import com.brabevex.android.cart.CartService;

import retrofit2.Retrofit;

public class HomeModule {

  PackageApiService providePackageService(Retrofit retrofit) {
    return retrofit.create(PackageApiService.class);
  }

  CartService provideCartService(Retrofit retrofit) {
    return retrofit.create(CartService.class);
  }
}
