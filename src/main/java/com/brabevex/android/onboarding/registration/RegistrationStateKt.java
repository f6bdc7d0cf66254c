/*
 * Holds the one shared starting RegistrationState. It is built once at class load, and the getter
 * returns that same instance to every caller, including RegistrationDispatchHolder's store.
 */
package com.brabevex.android.onboarding.registration;

public final class RegistrationStateKt {

    /**
     * All three identity statuses, all three document statuses and the eKYC state start as
     * INVISIBLE, and the error starts as HIDE. The remaining arguments are false, 0, true or null
     * in constructor order.
     */
    private static final RegistrationState defaultRegistrationState = new RegistrationState(false, 0, false, null, null, IdentityStatus.INVISIBLE.INSTANCE, IdentityStatus.INVISIBLE.INSTANCE, IdentityStatus.INVISIBLE.INSTANCE, DocumentStatus.INVISIBLE.INSTANCE , DocumentStatus.INVISIBLE.INSTANCE, DocumentStatus.INVISIBLE.INSTANCE, EKYCState.INVISIBLE.INSTANCE, true, null, ErrorState.HIDE.INSTANCE, null, null, false, null, null, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, null, false, false, false, null, null, false, null, null, false, false, false, false, null, null);
    
    
    public static final RegistrationState getDefaultRegistrationState() {
        return defaultRegistrationState;
    }
}
