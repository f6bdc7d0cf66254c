/*
 * Supplies a ViewModelProvider factory that builds an AddressVerificationDispatcherHolder for the
 * stored Application, whichever model class is requested.
 */
package com.brabevex.android.onboarding.address;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AddressVerificationViewModelFactory implements ViewModelProvider.Factory {

  @NotNull
  private final Application application;

  @Override
  @NotNull
  public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // A new holder is built on each call; modelClass is only null-checked, not matched against the
    // holder type.
    return (T) new AddressVerificationDispatcherHolder(this.application);
  }

  public AddressVerificationViewModelFactory(@NotNull Application application) {
    Intrinsics.checkNotNullParameter(application, "application");
    this.application = application;
  }
}
