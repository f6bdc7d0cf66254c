/*
 * Builds the dispatcher for the additional-document screen and passes it, with the application, to
 * the DispatchHolder base. The dispatcher gets a middleware tied to the application and a
 * ReduxStore seeded with the initial state and AdditionalDocReducer.
 */
package com.brabevex.android.onboarding.additionaldoc;

import android.app.Application;

import com.brabevex.android.redux.DispatchHolder;
import com.brabevex.android.redux.ReduxStore;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalDocDispatcherHolder extends DispatchHolder<AdditionalDocState, AdditionalDocViewState, AdditionalDocDispatcher> {
    public AdditionalDocDispatcherHolder(Application application) {
        super(new AdditionalDocDispatcher(new AdditionalDocMiddleware(application),
                new ReduxStore<>(AdditionalDocStateKt.getInitialAdditionalDocState(), AdditionalDocReducer.INSTANCE)), application);
        Intrinsics.checkParameterIsNotNull(application, "application");
    }
}
