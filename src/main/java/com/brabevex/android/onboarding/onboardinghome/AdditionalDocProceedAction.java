/*
 * Closed action type: the private constructor leaves the nested Proceed class as its only
 * subclass, and Proceed's shared INSTANCE is the one value dispatched as an Action2.
 */
package com.brabevex.android.onboarding.onboardinghome;

import com.brabevex.android.redux.Action2;

public abstract class AdditionalDocProceedAction implements Action2 {

    private AdditionalDocProceedAction(){}

    public static final class Proceed extends AdditionalDocProceedAction {
        public static final AdditionalDocProceedAction.Proceed INSTANCE = new AdditionalDocProceedAction.Proceed();

        private Proceed(){}
    }
}
