/*
 * Wires the registration screen's redux pieces. A ReduxStore seeded with the default registration
 * state and RegistrationReducer, plus a RegistrationMiddleWare for the application, go into a
 * RegistrationDispatcher that is handed to the DispatchHolder base.
 */
package com.brabevex.android.onboarding.registration;

import android.app.Application;

import com.brabevex.android.redux.DispatchHolder;
import com.brabevex.android.redux.ReduxStore;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationDispatchHolder extends DispatchHolder<RegistrationState, RegistrationViewState, RegistrationDispatcher> {

    public RegistrationDispatchHolder(Application application) {
        super(new RegistrationDispatcher(new RegistrationMiddleWare(application), new ReduxStore(RegistrationStateKt.getDefaultRegistrationState(), RegistrationReducer.INSTANCE)), application);
        // The null check runs only after super() has already used application, because Java
        // requires the super call first.
        Intrinsics.checkParameterIsNotNull(application, "application");
    }
}
