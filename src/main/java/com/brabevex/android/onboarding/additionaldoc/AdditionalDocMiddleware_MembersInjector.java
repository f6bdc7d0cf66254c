/*
 * Dagger member injector for AdditionalDocMiddleware: it keeps three providers and, in
 * injectMembers, takes one value from each and writes it straight into the middleware's fields.
 * Two providers both supply CiaService, so only the constructor argument order decides which
 * instance lands in which field.
 */
package com.brabevex.android.onboarding.additionaldoc;

import com.brabevex.android.cia.CiaService;
import com.brabevex.android.uploader.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdditionalDocMiddleware_MembersInjector implements MembersInjector<AdditionalDocMiddleware> {
    private final Provider<CiaService> ciaServiceWithCacheProvider;

    private final Provider<CiaService> networkServiceProvider;

    private final Provider<UploadManager> uploadManagerProvider;

    /**
     * The order is network service, then cached service, then upload manager; swapping the first
     * two still compiles because both are Provider<CiaService>.
     */
    public AdditionalDocMiddleware_MembersInjector(
            Provider<CiaService> networkServiceProvider, Provider<CiaService> ciaServiceWithCacheProvider, Provider<UploadManager> uploadManagerProvider) {
        this.networkServiceProvider = networkServiceProvider;
        this.ciaServiceWithCacheProvider = ciaServiceWithCacheProvider;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    public static MembersInjector<AdditionalDocMiddleware> create(
            Provider<CiaService> networkServiceProvider, Provider<CiaService> ciaServiceWithCacheProvider, Provider<UploadManager> uploadManagerProvider) {
        return new AdditionalDocMiddleware_MembersInjector(networkServiceProvider, ciaServiceWithCacheProvider, uploadManagerProvider);
    }

    @Override
    public void injectMembers(AdditionalDocMiddleware instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called once per field on every injection; the injector itself caches nothing
        // between calls.
        instance.networkService = networkServiceProvider.get();
        instance.ciaServiceWithCache = ciaServiceWithCacheProvider.get();
        instance.uploadManager = uploadManagerProvider.get();
    }
}
