package com.brabevex.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides String through CIAServiceModule.getBaseUrl, as Dagger generates it. */
public final class CIAServiceModule_GetBaseUrlFactory implements Factory<String> {
  private final CIAServiceModule module;

  public CIAServiceModule_GetBaseUrlFactory(CIAServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CIAServiceModule module) {
    return new CIAServiceModule_GetBaseUrlFactory(module);
  }
}
