package com.brabevex.android.home.inject;

import com.brabevex.android.network.ApiService2;
import com.brabevex.android.cart.CartService;

import retrofit2.Retrofit;

/**
 * Builds Retrofit service interfaces from the Retrofit instance the caller supplies.
 */
public class HomeModule {

  ApiService2 providePackageService(Retrofit retrofit) {
    return retrofit.create(ApiService2.class);
  }

  CartService provideCartService(Retrofit retrofit) {
    return retrofit.create(CartService.class);
  }
}
