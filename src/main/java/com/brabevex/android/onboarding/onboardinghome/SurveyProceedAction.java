/*
 * Action for a survey proceed click; its private constructor leaves the nested Proceed singleton
 * as the only subclass.
 */
package com.brabevex.android.onboarding.onboardinghome;

import com.brabevex.android.redux.Action2;

public abstract class SurveyProceedAction implements Action2 {

  private SurveyProceedAction() {
  }

  public static final class Proceed extends SurveyProceedAction {

    public static final Proceed INSTANCE = new Proceed();

    private Proceed() {
      super();
    }
  }
}
