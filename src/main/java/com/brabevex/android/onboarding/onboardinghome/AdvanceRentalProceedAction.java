/*
 * Private constructors let only the nested Proceed exist, so Proceed.INSTANCE is the one Action2
 * value this type offers.
 */
package com.brabevex.android.onboarding.onboardinghome;

import com.brabevex.android.redux.Action2;

public abstract class AdvanceRentalProceedAction implements Action2 {

    private AdvanceRentalProceedAction(){}

    public static final class Proceed extends AdvanceRentalProceedAction {
        public static final Proceed INSTANCE = new Proceed();

        private Proceed(){}
    }
}
