/*
 * Supplies view models for the registration flow: every call to create builds a new
 * RegistrationDispatchHolder bound to the Application passed to the constructor.
 */
package com.brabevex.android.onboarding.registration.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brabevex.android.onboarding.registration.RegistrationDispatchHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RegViewModelFactory implements ViewModelProvider.Factory {
   private final Application application;

   public RegViewModelFactory(Application application) {
      Intrinsics.checkParameterIsNotNull(application, "application");
      this.application = application;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
      // modelClass is only null-checked and otherwise ignored, so the same
      // RegistrationDispatchHolder type comes back whatever class is asked for, cast unchecked to
      // T.
      return (T) new RegistrationDispatchHolder(this.application);
   }
}
