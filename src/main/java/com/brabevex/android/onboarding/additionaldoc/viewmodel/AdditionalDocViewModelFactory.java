/*
 * Supplies a ViewModelProvider factory that builds an AdditionalDocDispatcherHolder bound to the
 * Application given at construction, whatever model class is requested.
 */
package com.brabevex.android.onboarding.additionaldoc.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brabevex.android.onboarding.additionaldoc.AdditionalDocDispatcherHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdditionalDocViewModelFactory implements ViewModelProvider.Factory {

  @NotNull
  private final Application application;

  @Override
  @NotNull
  public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // Each call makes a new holder for the same application; modelClass is only null-checked and
    // never compared, so the cast relies on callers requesting a type the holder fits.
    return (T) new AdditionalDocDispatcherHolder(this.application);
  }

  public AdditionalDocViewModelFactory(@NotNull Application application) {
    Intrinsics.checkNotNullParameter(application, "application");
    this.application = application;
  }
}
