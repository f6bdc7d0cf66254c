/*
 * Wires the onboarding home redux stack: a middleware built from the Application and a ReduxStore
 * seeded with the shared initial state and reducer go into a dispatcher handed to the base holder.
 */
package com.brabevex.android.onboarding.onboardinghome;

import android.app.Application;

import com.brabevex.android.redux.DispatchHolder;
import com.brabevex.android.redux.ReduxStore;

public final class OnBoardingHomeDispatchHolder extends DispatchHolder<OnBoardHomeState, OnBoardHomeViewState, OnBoardingHomeDispatcher> {

    public OnBoardingHomeDispatchHolder(Application application) {
        super(new OnBoardingHomeDispatcher(new OnBoardHomeMiddleWare(application), new ReduxStore<>(OnBoardHomeStateKt.getInitialOnBoardHomeState(), OnBoardingHomeReducer.INSTANCE)), application);
    }
}
