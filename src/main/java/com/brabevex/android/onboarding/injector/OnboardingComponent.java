/*
 * Declares the injection entry points for onboarding: one inject overload per target type, each
 * filling that object's injected fields from providers shared within one component instance. The
 * overload is chosen by the argument's static type, and DaggerOnboardingComponent supplies the
 * implementation.
 */
package com.brabevex.android.onboarding.injector;

import com.brabevex.android.onboarding.additionaldoc.AdditionalDocMiddleware;
import com.brabevex.android.onboarding.address.AddersVerificationMiddleWare;
import com.brabevex.android.onboarding.onboardinghome.OnBoardHomeMiddleWare;
import com.brabevex.android.onboarding.registration.RegistrationMiddleWare;
import com.brabevex.android.onboarding.registration.econtract.EcontractActivity;
import com.brabevex.android.onboarding.survey.SurveyQuestionsActivity;

public interface OnboardingComponent {
   void inject(AddersVerificationMiddleWare middleWare);

    void inject(EcontractActivity activity);

    void inject(AdditionalDocMiddleware middleware);

   void inject(OnBoardHomeMiddleWare middleWare);

   void inject(RegistrationMiddleWare middleWare);

   void inject(SurveyQuestionsActivity activity);

}
