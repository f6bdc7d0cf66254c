/*
 * Dagger members injector for SurveyQuestionsActivity: it holds a CiaService provider and, on each
 * injectMembers call, writes a value from that provider into the activity's ciaService field.
 */
package com.brabevex.android.onboarding.survey;

import com.brabevex.android.cia.CiaService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyQuestionsActivity_MembersInjector implements MembersInjector<SurveyQuestionsActivity> {
   private final Provider<CiaService> ciaServiceProvider;

   public SurveyQuestionsActivity_MembersInjector(Provider<CiaService> ciaServiceProvider) {
      this.ciaServiceProvider = ciaServiceProvider;
   }

   public static MembersInjector<SurveyQuestionsActivity> create(Provider<CiaService> provider) {
      return new SurveyQuestionsActivity_MembersInjector(provider);
   }

   @Override
   public void injectMembers(SurveyQuestionsActivity activity) {
      // A null target fails at once with a NullPointerException, before the provider is touched.
      if (activity == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // The provider is asked again on every injection, so whether activities share one
         // CiaService depends on the provider's scope; the field is assigned directly, so it must
         // stay visible to this package.
         activity.ciaService = ciaServiceProvider.get();
      }
   }
}
