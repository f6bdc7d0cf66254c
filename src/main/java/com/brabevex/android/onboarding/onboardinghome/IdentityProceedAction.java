/*
 * Closed Action2 type: the private constructor restricts subclasses to Proceed, whose single
 * shared INSTANCE is what gets dispatched.
 */
package com.brabevex.android.onboarding.onboardinghome;

import com.brabevex.android.redux.Action2;

public abstract class IdentityProceedAction implements Action2 {

    private IdentityProceedAction(){}

    public static final class Proceed extends IdentityProceedAction {
        public static final IdentityProceedAction.Proceed INSTANCE = new IdentityProceedAction.Proceed();

        private Proceed(){}
    }
}
