/*
 * Builds the object graph that fills a HomeActivity's injected members. The Builder collects the
 * modules and build() checks the required ones and fills in defaults. The private constructor then
 * runs initialize, which wires providers in dependency order. Gson, the logging interceptor and
 * the context come first. The cache is built from the context, and the OkHttp client from the
 * interceptor, cache and context. Retrofit is built from Gson and the client, the package service
 * from Retrofit, and finally the members injector. inject simply hands the activity to that
 * injector.
 */
package com.brabevex.android.home.inject;

import android.content.Context;

import com.brabevex.android.api.PackageService;
import com.brabevex.android.common.inject.module.ActivityModule;
import com.brabevex.android.common.inject.module.ApplicationModule;
import com.brabevex.android.common.inject.module.CacheModule;
import com.brabevex.android.common.inject.module.CacheProviderFactory;
import com.brabevex.android.common.inject.module.ConfigModule;
import com.brabevex.android.common.inject.module.ContextProviderFactory;
import com.brabevex.android.common.inject.module.GsonProviderFactory;
import com.brabevex.android.common.inject.module.LoggingInterceptorProviderFactory;
import com.brabevex.android.common.inject.module.OkHttpClientProviderFactory;
import com.brabevex.android.common.inject.module.RetrofitProviderFactory;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.home.HomeActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Assigned last in initialize. inject depends on it, and the private constructor guarantees
   * initialize has run before any caller holds a component.
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<Gson> provideGSONProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<Context> providesContextProvider;

  private Provider<Cache> provideCacheProvider;

  private Provider<OkHttpClient> provideOkHTTPClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PackageService> providePackageServiceProvider;

  /**
   * Private, so instances only come from Builder.build, after networkModule and contextModule have
   * been checked for null.
   */
  private DaggerHomeComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is passed as an argument to a later factory, so the assignment order is
   * required. Moving a line below its first use, for example the cache provider below the
   * OkHttpClient line, would hand null into that factory.
   */
  private void initialize(final Builder builder) {
    this.provideGSONProvider = GsonProviderFactory.create(builder.networkModule);
    this.provideLoggingInterceptorProvider =
        LoggingInterceptorProviderFactory.create(builder.networkModule);
    this.providesContextProvider = ContextProviderFactory.create(builder.contextModule);
    // The cache depends on the context provider, so the context must be wired on the line above.
    this.provideCacheProvider = CacheProviderFactory.create(
      builder.cacheModule, providesContextProvider);
    this.provideOkHTTPClientProvider = OkHttpClientProviderFactory.create(
      builder.networkModule,
      provideLoggingInterceptorProvider,
      provideCacheProvider,
      providesContextProvider);
    // Retrofit takes the same Gson and OkHttpClient providers built above, so every service
    // created through it shares that client setup.
    this.provideRetrofitProvider =
        RetrofitProviderFactory.create(
          builder.networkModule,
          provideGSONProvider,
          provideOkHTTPClientProvider);
    this.providePackageServiceProvider =
        HomeModule_ProvidePackageServiceFactory.create(
          builder.homeModule, provideRetrofitProvider);
    // The package service provider is the only dependency handed to the activity's members
    // injector.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(providePackageServiceProvider);
  }

  @Override
  public void inject(HomeActivity activity) {
    // Delegates entirely to the injector built in initialize. The activity's fields are filled
    // from the providers at this call.
    homeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * networkModule and contextModule are required, while cacheModule and homeModule fall back to
   * fresh instances in build.
   */
  public static final class Builder {
    private HomeModule homeModule;

    private ConfigModule networkModule;

    private CacheModule cacheModule;

    private ActivityModule contextModule;

    private Builder() {}

    /**
     * The required modules are checked in order, so if both are missing the exception names
     * ConfigModule. For example, builder().networkModule(n).contextModule(a).build() yields a
     * component with a new CacheModule and a new HomeModule.
     */
    public HomeComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * Each setter rejects null through checkNotNull and returns this for chaining. Calling a
     * setter twice keeps the last module.
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder networkModule(ConfigModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     * The argument is only checked for null and is not stored, so it has no effect on the built
     * component.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder contextModule(ActivityModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
