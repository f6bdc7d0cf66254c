/*
 * Injects an ApiService from the provider into a HomeActivity's service field.
 */
package com.brabevex.android.home;

import com.brabevex.android.network.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ApiService> serviceProvider;

  public HomeActivity_MembersInjector(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<ApiService> serviceProvider) {
    return new HomeActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // This method rejects a null activity with a message. The static injectService has no such
    // check, so a null activity fails when the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(HomeActivity instance, Provider<ApiService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
