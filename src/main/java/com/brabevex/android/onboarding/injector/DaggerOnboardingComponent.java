/*
 * Builds the object graph for the onboarding screens. initialize turns module factories into
 * providers wrapped in DoubleCheck, so each object is created once per component and then shared.
 * Three network stacks (plain, cached, no-timeout) each chain an OkHttpClient into a Retrofit
 * instance and then into a CiaService. They share one Gson, one client builder, one logging
 * interceptor and one base URL. Per-target member injectors take these providers and fill fields
 * when an inject overload is called, and instances come only from builder().build().
 */
package com.brabevex.android.onboarding.injector;

import android.app.Application;

import com.brabevex.android.cia.CiaService;
import com.brabevex.android.common.di.modules.ApplicationModule;
import com.brabevex.android.common.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.brabevex.android.di.modules.CIAServiceModule;
import com.brabevex.android.di.modules.CIAServiceModule_GetBaseUrlFactory;
import com.brabevex.android.di.modules.CIAServiceModule_ProvideCIAServiceFactory;
import com.brabevex.android.di.modules.CIAServiceModule_ProvideCIAServiceNoTimeOutFactory;
import com.brabevex.android.di.modules.CIAServiceModule_ProvideCIAServiceWithCacheFactory;
import com.brabevex.android.di.modules.NetModule;
import com.brabevex.android.di.modules.NetModule_GetOkHttpClientBuilderFactory;
import com.brabevex.android.di.modules.NetModule_ProvideGsonFactory;
import com.brabevex.android.di.modules.NetModule_ProvideLoggingInterceptorFactory;
import com.brabevex.android.di.modules.NetModule_ProvideOkHttpCacheFactory;
import com.brabevex.android.di.modules.NetModule_ProvideOkHttpClientFactory;
import com.brabevex.android.di.modules.NetModule_ProvideOkHttpClientNoTimeoutFactory;
import com.brabevex.android.di.modules.NetModule_ProvideOkHttpClientWithCacheFactory;
import com.brabevex.android.di.modules.NetModule_ProvideRetrofitWithCacheFactory;
import com.brabevex.android.di.modules.NetModule_ProvideRetrofitWithoutCacheFactory;
import com.brabevex.android.di.modules.NetModule_ProvideRetrofitWithoutTimeoutFactory;
import com.brabevex.android.di.modules.UploadModule;
import com.brabevex.android.di.modules.UploadModule_GetUploadManagerFactory;
import com.brabevex.android.onboarding.additionaldoc.AdditionalDocMiddleware;
import com.brabevex.android.onboarding.additionaldoc.AdditionalDocMiddleware_MembersInjector;
import com.brabevex.android.onboarding.address.AddersVerificationMiddleWare;
import com.brabevex.android.onboarding.address.AddersVerificationMiddleWare_MembersInjector;
import com.brabevex.android.onboarding.onboardinghome.OnBoardHomeMiddleWare;
import com.brabevex.android.onboarding.onboardinghome.OnBoardHomeMiddleWare_MembersInjector;
import com.brabevex.android.onboarding.registration.RegistrationMiddleWare;
import com.brabevex.android.onboarding.registration.RegistrationMiddleWare_MembersInjector;
import com.brabevex.android.onboarding.registration.econtract.EcontractActivity;
import com.brabevex.android.onboarding.registration.econtract.EcontractActivity_MembersInjector;
import com.brabevex.android.onboarding.survey.SurveyQuestionsActivity;
import com.brabevex.android.onboarding.survey.SurveyQuestionsActivity_MembersInjector;
import com.brabevex.android.uploader.UploadManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerOnboardingComponent implements OnboardingComponent {
   /**
    * Injectors hold providers rather than objects, so nothing is created until the first
    * injectMembers call that needs it.
    */
   private MembersInjector<AddersVerificationMiddleWare> addersVerificationMiddleWareMembersInjector;
   private MembersInjector<AdditionalDocMiddleware> additionalDocMiddlewareMembersInjector;
   private MembersInjector<EcontractActivity> econtractActivityMembersInjector;
   /**
    * Each provider below is a DoubleCheck wrapper: repeated get calls return the same object
    * within one component, and a second component builds its own set.
    */
   private Provider<String> getBaseUrlProvider;
   private Provider<OkHttpClient.Builder> getOkHttpClientBuilderProvider;
   private Provider<UploadManager> getUploadManagerProvider;
   private MembersInjector<OnBoardHomeMiddleWare> onBoardHomeMiddleWareMembersInjector;
   private Provider <Application> provideApplicationContextProvider;
   private Provider<CiaService> provideCIAServiceNoTimeOutProvider;
   private Provider<CiaService> provideCIAServiceProvider;
   private Provider<CiaService> provideCIAServiceWithCacheProvider;
   private Provider<Gson> provideGsonProvider;
   private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;
   private Provider<Cache> provideOkHttpCacheProvider;
   private Provider<OkHttpClient> provideOkHttpClientNoTimeoutProvider;
   private Provider<OkHttpClient> provideOkHttpClientProvider;
   private Provider<OkHttpClient> provideOkHttpClientWithCacheProvider;
   private Provider<Retrofit> provideRetrofitWithCacheProvider;
   private Provider<Retrofit> provideRetrofitWithoutCacheProvider;
   private Provider<Retrofit> provideRetrofitWithoutTimeoutProvider;
   private MembersInjector<RegistrationMiddleWare> registrationMiddleWareMembersInjector;
   private MembersInjector<SurveyQuestionsActivity> surveyQuestionsActivityMembersInjector;

   private DaggerOnboardingComponent(DaggerOnboardingComponent.Builder builder) {
      this.initialize(builder);
   }

    @Override
    public void inject(EcontractActivity activity) {
      // The e-contract screen receives only the plain service.
      this.econtractActivityMembersInjector.injectMembers(activity);
    }

    public static DaggerOnboardingComponent.Builder builder() {
      return new DaggerOnboardingComponent.Builder();
   }

   private void initialize(DaggerOnboardingComponent.Builder builder) {
      // Gson, the client builder and the logging interceptor come first because all three client
      // variants depend on them.
      this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
      this.getOkHttpClientBuilderProvider = DoubleCheck.provider(NetModule_GetOkHttpClientBuilderFactory.create(builder.netModule));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetModule_ProvideLoggingInterceptorFactory.create(builder.netModule));
      // The no-timeout chain runs client, Retrofit, service; it feeds the upload manager and the
      // registration and additional-document injectors.
      this.provideOkHttpClientNoTimeoutProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientNoTimeoutFactory.create(builder.netModule, this.getOkHttpClientBuilderProvider, this.provideLoggingInterceptorProvider));
      this.getBaseUrlProvider = DoubleCheck.provider(CIAServiceModule_GetBaseUrlFactory.create(builder.cIAServiceModule));
      this.provideRetrofitWithoutTimeoutProvider = DoubleCheck.provider(NetModule_ProvideRetrofitWithoutTimeoutFactory.create(builder.netModule, this.provideGsonProvider, this.provideOkHttpClientNoTimeoutProvider, this.getBaseUrlProvider));
      this.provideCIAServiceNoTimeOutProvider = DoubleCheck.provider(CIAServiceModule_ProvideCIAServiceNoTimeOutFactory.create(builder.cIAServiceModule, this.provideRetrofitWithoutTimeoutProvider));
      // The application provider is needed by the HTTP cache, the cached client and the upload
      // manager.
      this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
      this.provideOkHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(builder.netModule, this.provideApplicationContextProvider));
      // The cached client combines the shared builder and interceptor with the cache and the
      // application.
      this.provideOkHttpClientWithCacheProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientWithCacheFactory.create(builder.netModule, this.getOkHttpClientBuilderProvider, this.provideOkHttpCacheProvider, this.provideLoggingInterceptorProvider, this.provideApplicationContextProvider));
      this.provideRetrofitWithCacheProvider = DoubleCheck.provider(NetModule_ProvideRetrofitWithCacheFactory.create(builder.netModule, this.provideGsonProvider, this.provideOkHttpClientWithCacheProvider, this.getBaseUrlProvider));
      this.provideCIAServiceWithCacheProvider = DoubleCheck.provider(CIAServiceModule_ProvideCIAServiceWithCacheFactory.create(builder.cIAServiceModule, this.provideRetrofitWithCacheProvider));
      // Uploads go through the no-timeout service, not the plain one.
      this.getUploadManagerProvider = DoubleCheck.provider(UploadModule_GetUploadManagerFactory.create(builder.uploadModule, this.provideApplicationContextProvider, this.provideCIAServiceNoTimeOutProvider));
      // Registration receives the no-timeout service, the cached service and the upload manager.
      this.registrationMiddleWareMembersInjector = RegistrationMiddleWare_MembersInjector.create(this.provideCIAServiceNoTimeOutProvider, this.provideCIAServiceWithCacheProvider, this.getUploadManagerProvider);
      // The plain chain is needed only by the home, address, survey and e-contract injectors
      // below, so it is built here, just before them.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(builder.netModule, this.getOkHttpClientBuilderProvider, this.provideLoggingInterceptorProvider));
      this.provideRetrofitWithoutCacheProvider = DoubleCheck.provider(NetModule_ProvideRetrofitWithoutCacheFactory.create(builder.netModule, this.provideGsonProvider, this.provideOkHttpClientProvider, this.getBaseUrlProvider));
      this.provideCIAServiceProvider = DoubleCheck.provider(CIAServiceModule_ProvideCIAServiceFactory.create(builder.cIAServiceModule, this.provideRetrofitWithoutCacheProvider));
      // Home uses the plain service, unlike registration and additional documents, which take the
      // no-timeout one.
      this.onBoardHomeMiddleWareMembersInjector = OnBoardHomeMiddleWare_MembersInjector.create(this.provideCIAServiceProvider, this.provideCIAServiceWithCacheProvider, this.getUploadManagerProvider);
      // Address verification gets the two services but no upload manager.
      this.addersVerificationMiddleWareMembersInjector = AddersVerificationMiddleWare_MembersInjector.create(this.provideCIAServiceProvider, this.provideCIAServiceWithCacheProvider);
      // Additional documents get the same three providers as registration.
      this.additionalDocMiddlewareMembersInjector = AdditionalDocMiddleware_MembersInjector.create(this.provideCIAServiceNoTimeOutProvider, this.provideCIAServiceWithCacheProvider, this.getUploadManagerProvider);
      // The survey screen, like e-contract below, takes only the plain service.
      this.surveyQuestionsActivityMembersInjector = SurveyQuestionsActivity_MembersInjector.create(this.provideCIAServiceProvider);
      this.econtractActivityMembersInjector = EcontractActivity_MembersInjector.create(this.provideCIAServiceProvider);
   }

   @Override
   public void inject(AddersVerificationMiddleWare middleWare) {
      this.addersVerificationMiddleWareMembersInjector.injectMembers(middleWare);
   }

   @Override
   public void inject(AdditionalDocMiddleware middleware) {
      this.additionalDocMiddlewareMembersInjector.injectMembers(middleware);
   }

   @Override
   public void inject(OnBoardHomeMiddleWare middleWare) {
      this.onBoardHomeMiddleWareMembersInjector.injectMembers(middleWare);
   }

   @Override
   public void inject(RegistrationMiddleWare middleWare) {
      this.registrationMiddleWareMembersInjector.injectMembers(middleWare);
   }

   @Override
   public void inject(SurveyQuestionsActivity activity) {
      this.surveyQuestionsActivityMembersInjector.injectMembers(activity);
   }

   /**
    * Setters may be called in any order; each rejects null at the call and returns the builder for
    * chaining.
    */
   public static final class Builder {
      private ApplicationModule applicationModule;
      private CIAServiceModule cIAServiceModule;
      private NetModule netModule;
      private UploadModule uploadModule;

      private Builder() {
      }

      public DaggerOnboardingComponent.Builder applicationModule(ApplicationModule module) {
         this.applicationModule = (ApplicationModule)Preconditions.checkNotNull(module);
         return this;
      }

      /**
       * Net, CIA-service and upload modules fall back to no-argument instances when no setter
       * supplied them.
       */
      public OnboardingComponent build() {
         if (this.netModule == null) {
            this.netModule = new NetModule();
         }

         if (this.cIAServiceModule == null) {
            this.cIAServiceModule = new CIAServiceModule();
         }

         // The application module has no default, so builder().build() with no applicationModule
         // call throws, naming that class.
         if (this.applicationModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
         } else {
            if (this.uploadModule == null) {
               this.uploadModule = new UploadModule();
            }

            // initialize reads the module fields once, so setter calls on this builder after build
            // do not affect the component already returned.
            return new DaggerOnboardingComponent(this);
         }
      }

      /**
       * Passing a module replaces the default that build would otherwise create.
       */
      public DaggerOnboardingComponent.Builder cIAServiceModule(CIAServiceModule module) {
         this.cIAServiceModule = (CIAServiceModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerOnboardingComponent.Builder netModule(NetModule module) {
         this.netModule = (NetModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerOnboardingComponent.Builder uploadModule(UploadModule module) {
         this.uploadModule = (UploadModule)Preconditions.checkNotNull(module);
         return this;
      }
   }
}
