/*
 * get() resolves the Application and the CiaService, then calls UploadModule.getUploadManager,
 * which assembles an UploadManager through its builder on every call. Both inputs are resolved
 * lazily, only when get() runs. create() is the static entry point the generated component uses.
 */
package com.brabevex.android.di.modules;

import android.app.Application;
import com.brabevex.android.cia.CiaService;
import com.brabevex.android.uploader.UploadManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Provides UploadManager through UploadModule.getUploadManager, as Dagger generates it. */
public final class UploadModule_GetUploadManagerFactory implements Factory<UploadManager> {
  private final UploadModule module;
  private final Provider<Application> applicationProvider;
  /**
   * Resolved per get(), so each UploadManager wraps the CiaService this provider returns at that
   * call.
   */
  private final Provider<CiaService> ciaServiceProvider;

  public UploadModule_GetUploadManagerFactory(UploadModule module, Provider<Application> applicationProvider, Provider<CiaService> ciaServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.ciaServiceProvider = ciaServiceProvider;
  }

  @Override
  public UploadManager get() {
    // Application first, then CiaService; a null from getUploadManager throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.getUploadManager(applicationProvider.get(), ciaServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadManager> create(UploadModule module, Provider<Application> applicationProvider, Provider<CiaService> ciaServiceProvider) {
    return new UploadModule_GetUploadManagerFactory(module, applicationProvider, ciaServiceProvider);
  }
}
