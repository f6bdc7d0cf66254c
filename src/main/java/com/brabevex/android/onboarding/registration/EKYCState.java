/*
 * A closed-looking set of eKYC display states, each a stateless singleton reached through
 * INSTANCE: INVISIBLE, UNLOCKED, LOCKED and VERIFIED. Because each holds no data and has one
 * shared instance, states can be compared by identity. The nested subclasses all call the public
 * marker constructor with null, which forwards to the private no-argument one.
 */
package com.brabevex.android.onboarding.registration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EKYCState {
    private EKYCState() {}

    public EKYCState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class INVISIBLE extends EKYCState{
        public static final INVISIBLE INSTANCE = new INVISIBLE();

        private INVISIBLE() {
            super(null);
        }
    }

    public static final class UNLOCKED extends EKYCState {
        public static final UNLOCKED INSTANCE = new UNLOCKED();

        private UNLOCKED() {
            super(null);
        }
    }

    public static final class LOCKED extends EKYCState {
        public static final LOCKED INSTANCE = new LOCKED();

        private LOCKED() {
            super(null);
        }
    }

    public static final class VERIFIED extends EKYCState {
        public static final VERIFIED INSTANCE = new VERIFIED();

        private VERIFIED() {
            super(null);
        }
    }
}
