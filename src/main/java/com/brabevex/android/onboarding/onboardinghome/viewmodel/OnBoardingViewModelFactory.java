/*
 * Builds the view model for the onboarding home screen: whatever class the lifecycle provider asks
 * for, create returns a new OnBoardingHomeDispatchHolder built from the stored Application.
 */
package com.brabevex.android.onboarding.onboardinghome.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brabevex.android.onboarding.onboardinghome.OnBoardingHomeDispatchHolder;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;

    public OnBoardingViewModelFactory(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");

        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");

        // modelClass is only null-checked and never inspected, so the same holder type comes back
        // for every request and the cast below is unchecked.
        OnBoardingHomeDispatchHolder viewModel = new OnBoardingHomeDispatchHolder(application);

        return (T)viewModel;
    }
}
