package com.brabevex.android.onboarding.additionaldoc.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brabevex.android.onboarding.additionaldoc.AdditionalDocDispatcherHolder;

import kotlin.e.b.k;

import org.jetbrains.annotations.NotNull;

/**
 * Serves only one view model, because create() never looks at the class it is given.
 */
public final class AdditionalDocViewModelFactory implements ViewModelProvider.Factory {

  @NotNull
  private final Application application;

  @Override
  @NotNull
  public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
    k.b(modelClass, "modelClass");
    // modelClass is not consulted, and every call returns a new AdditionalDocDispatcherHolder for
    // the stored application.
    return (T) new AdditionalDocDispatcherHolder(this.application);
  }

  public AdditionalDocViewModelFactory(@NotNull Application application) {
    k.b(application, "application");
    this.application = application;
  }
}
