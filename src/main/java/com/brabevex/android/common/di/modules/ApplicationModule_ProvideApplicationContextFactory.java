/*
 * Wraps ApplicationModule so Dagger can ask for the Application on demand. Each get() calls the
 * module again and refuses a null answer.
 */
package com.brabevex.android.common.di.modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides Application through ApplicationModule.provideApplicationContext, as Dagger generates it. */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // checkNotNull throws with this message if the module returns null, because the provider is
    // not marked @Nullable.
    return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
