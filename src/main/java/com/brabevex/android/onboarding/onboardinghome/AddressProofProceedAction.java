/*
 * Closed action type whose only subclass is Proceed, because the constructor is private; callers
 * dispatch the single shared Proceed.INSTANCE as an Action2.
 */
package com.brabevex.android.onboarding.onboardinghome;

import com.brabevex.android.redux.Action2;

public abstract class AddressProofProceedAction implements Action2 {

    private AddressProofProceedAction(){}

    public static final class Proceed extends AddressProofProceedAction {
        public static final AddressProofProceedAction.Proceed INSTANCE = new AddressProofProceedAction.Proceed();

        private Proceed(){}
    }
}
